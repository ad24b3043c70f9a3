package com.talrovia.myres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talrovia.myres.databinding.ActivityCollectCardInfoBinding;
import com.talrovia.myres.databinding.ActivityCollectCardInfoBindingImpl;
import com.talrovia.myres.databinding.ActivityGateway3DSecureBinding;
import com.talrovia.myres.databinding.ActivityGateway3DSecureBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two data-binding layouts are bound by the checked-in mapper, which checks their root tags. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private static LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_MaterialComponents_Light_NoActionBar));
    }

    @Test
    public void bothLayoutsBindThroughDataBindingUtil() {
        ViewDataBinding card = DataBindingUtil.inflate(inflater(), R.layout.activity_collect_card_info, null, false);
        assertTrue(card instanceof ActivityCollectCardInfoBindingImpl);
        ActivityCollectCardInfoBinding c = (ActivityCollectCardInfoBinding) card;
        assertEquals(R.id.nameOnCard, c.nameOnCard.getId());
        assertEquals(R.id.cardnumber, c.cardnumber.getId());
        assertEquals(R.id.expiry_month, c.expiryMonth.getId());
        assertEquals(R.id.expiry_year, c.expiryYear.getId());
        assertEquals(R.id.cvv, c.cvv.getId());
        assertEquals(R.id.submit_button, c.submitButton.getId());

        ViewDataBinding secure = DataBindingUtil.inflate(inflater(), R.layout.activity_gateway3_d_secure, null, false);
        assertTrue(secure instanceof ActivityGateway3DSecureBindingImpl);
        ActivityGateway3DSecureBinding s = (ActivityGateway3DSecureBinding) secure;
        assertEquals(R.id.toolbar, s.toolbar.getId());
        assertEquals(R.id.webview, s.webview.getId());
    }

    @Test
    public void aRootTaggedForAnotherLayoutIsRefused() {
        View root = inflater().inflate(R.layout.activity_gateway3_d_secure, null);
        root.setTag("layout/activity_collect_card_info_0");
        try {
            ActivityGateway3DSecureBinding.bind(root);
            fail("bound a root with a wrong tag");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("activity_gateway3_d_secure is invalid"));
        }
    }
}
