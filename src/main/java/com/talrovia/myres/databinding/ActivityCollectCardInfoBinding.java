/*
 * Typed view holder for the activity_collect_card_info layout, built by the data binding library.
 * The inflate overloads inflate that layout resource, and the bind overloads wrap a view that was
 * already inflated. Both hand off to ViewDataBinding, which builds the concrete subclass and
 * passes the views it found to the protected constructor. After construction each public field
 * holds one view of the card-entry screen, such as the name, number, expiry and CVV inputs, their
 * TextInputLayout containers and the submit button. Callers read and change those views directly,
 * and the class adds no logic of its own.
 */
package com.talrovia.myres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrovia.myres.R;

public abstract class ActivityCollectCardInfoBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so it refers to the same view for
   * the whole life of this binding.
   */
  @NonNull
  public final LinearLayout appbar;

  @NonNull
  public final TextInputLayout cardCvvLayout;

  @NonNull
  public final TextInputLayout cardExpiryMonthLayout;

  @NonNull
  public final TextInputLayout cardExpiryYearLayout;

  @NonNull
  public final TextInputLayout cardNameLayout;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputEditText cardnumber;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final TextInputEditText expiryMonth;

  @NonNull
  public final TextInputEditText expiryYear;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final FrameLayout imageViewBack;

  @NonNull
  public final TextView mealTitle;

  @NonNull
  public final TextInputEditText nameOnCard;

  @NonNull
  public final TextView orSeparator;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView value;

  /**
   * Receives views already found in the inflated hierarchy. The parameters follow field-name order
   * and must match the order the subclass passes them in, or views would land in the wrong fields.
   * _localFieldCount is the number of observable local fields the base class tracks.
   */
  protected ActivityCollectCardInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appbar, TextInputLayout cardCvvLayout,
      TextInputLayout cardExpiryMonthLayout, TextInputLayout cardExpiryYearLayout,
      TextInputLayout cardNameLayout, TextInputLayout cardNumberLayout,
      TextInputEditText cardnumber, TextView currency, TextInputEditText cvv,
      TextInputEditText expiryMonth, TextInputEditText expiryYear, Guideline guidelineEnd,
      Guideline guidelineStart, FrameLayout imageViewBack, TextView mealTitle,
      TextInputEditText nameOnCard, TextView orSeparator, Button submitButton, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.cardCvvLayout = cardCvvLayout;
    this.cardExpiryMonthLayout = cardExpiryMonthLayout;
    this.cardExpiryYearLayout = cardExpiryYearLayout;
    this.cardNameLayout = cardNameLayout;
    this.cardNumberLayout = cardNumberLayout;
    this.cardnumber = cardnumber;
    this.currency = currency;
    this.cvv = cvv;
    this.expiryMonth = expiryMonth;
    this.expiryYear = expiryYear;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imageViewBack = imageViewBack;
    this.mealTitle = mealTitle;
    this.nameOnCard = nameOnCard;
    this.orSeparator = orSeparator;
    this.submitButton = submitButton;
    this.value = value;
  }

  /**
   * Inflates the layout into root, attaching it only when attachToRoot is true, using the default
   * binding component.
   */
  @NonNull
  public static ActivityCollectCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets a caller supply its own binding component; inflateInternal
   * inflates R.layout.activity_collect_card_info and returns the generated subclass.
   */
  @NonNull
  @Deprecated
  public static ActivityCollectCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectCardInfoBinding>inflateInternal(inflater, R.layout.activity_collect_card_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new hierarchy is not attached to any container.
   */
  @NonNull
  public static ActivityCollectCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is returned on its own and the caller
    // decides where to add it.
    return ViewDataBinding.<ActivityCollectCardInfoBinding>inflateInternal(inflater, R.layout.activity_collect_card_info, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, using the default component; the view is expected to
   * be the root of this layout.
   */
  public static ActivityCollectCardInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectCardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, hence the cast to
    // this type.
    return (ActivityCollectCardInfoBinding)bind(component, view, R.layout.activity_collect_card_info);
  }
}
