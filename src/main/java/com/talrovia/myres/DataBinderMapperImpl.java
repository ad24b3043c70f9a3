/*
 * Maps layout resource ids and root-view tags to generated binding classes for two layouts,
 * activity_collect_card_info and activity_gateway3_d_secure. Other layouts are passed on through
 * the base-adapters mapper listed by collectDependencies. A resource id is first turned into a
 * small local id through INTERNAL_LAYOUT_ID_LOOKUP; 0 means the layout is not handled here. The
 * root view's tag must then match the expected tag string, or binding fails with an exception.
 */
package com.talrovia.myres;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talrovia.myres.databinding.ActivityCollectCardInfoBindingImpl;
import com.talrovia.myres.databinding.ActivityGateway3DSecureBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the test is > 0 and the local
    // ids start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A handled layout whose root view has no tag is a hard error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECTCARDINFO: {
          if ("layout/activity_collect_card_info_0".equals(tag)) {
            return new ActivityCollectCardInfoBindingImpl(bindingComponent, view);
          }
          // A tag from a different layout throws here and includes the received tag in the
          // message.
          throw new IllegalArgumentException("The tag for activity_collect_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGATEWAY3DSECURE: {
          if ("layout/activity_gateway3_d_secure_0".equals(tag)) {
            return new ActivityGateway3DSecureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gateway3_d_secure is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts not in the lookup; the caller gets null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a handled layout this only checks that the first view has a tag, then returns null like
    // the unhandled case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for unknown ids; only id 0 resolves, to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency mapper it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Local ids begin at 1 so they never clash with the 0 that SparseIntArray returns for absent
   * keys.
   */
  private static final int LAYOUT_ACTIVITYCOLLECTCARDINFO = 1;

  private static final int LAYOUT_ACTIVITYGATEWAY3DSECURE = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_card_info, LAYOUT_ACTIVITYCOLLECTCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gateway3_d_secure, LAYOUT_ACTIVITYGATEWAY3DSECURE);
  }

  /**
   * Nested holder classes are initialized on first use, so this map is filled the first time
   * getLayoutId reads it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_collect_card_info_0", R.layout.activity_collect_card_info);
      sKeys.put("layout/activity_gateway3_d_secure_0", R.layout.activity_gateway3_d_secure);
    }
  }

  /**
   * Built on first use by convertBrIdToString and holds the one BR id declared in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
