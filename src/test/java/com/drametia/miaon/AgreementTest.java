/*
 * Opens the agreement screen with and without its agree extra, checking the text it shows and that
 * tapping the back image finishes it.
 */
package com.drametia.miaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.drametia.miaongp.R;
import com.torrora.android.sdk.activity.Simple_agreement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void agreementShowsItsTextAndTheBackImageFinishesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Simple_agreement.class).putExtra("agree", "Terms of service");
        // setup() runs create, start and resume, so the layout is inflated before the views are
        // looked up.
        Simple_agreement screen = Robolectric.buildActivity(Simple_agreement.class, intent).setup().get();
        assertEquals("Terms of service", ((TextView) screen.findViewById(R.id.agreement_text)).getText().toString());
        ImageView back = screen.findViewById(R.id.agreement_back);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(screen.isFinishing());

        // Without the extra, the text view is left empty and the screen still opens.
        Simple_agreement empty = Robolectric.buildActivity(Simple_agreement.class).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.agreement_text)).getText().toString());
    }
}
