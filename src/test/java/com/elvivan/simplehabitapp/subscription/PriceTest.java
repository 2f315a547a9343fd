package com.elvivan.simplehabitapp.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.TextView;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.app.App;
import com.elvivan.simplehabitapp.ui.subscription.PostMeditationSubscriptionActivity;
import com.elvivan.simplehabitapp.ui.subscription.PriceUtils;
import com.elvivan.simplehabitapp.ui.subscription.PromoSubscriptionActivity;

import java.util.Arrays;

import org.junit.Test;

/** Prices as the upsell screens show them. */
public class PriceTest extends SubscriptionFlows {

    // The post-meditation upsell shows the store's yearly price per month (a whole $4 shown
    // a cent lower), the monthly price struck through beside it and the yearly total; during the
    // holiday promotion the promo shows the promotion's price per month and the original's, struck.
    @Test
    public void upsellsShowYearlyPerMonthBesideStruckThroughOriginal() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        PostMeditationSubscriptionActivity.Companion.startActivity(tabs);
        Activity upsell = open(next(PostMeditationSubscriptionActivity.class));
        assertEquals(Arrays.asList("Just $3.99 per month", "$9.99", "Billed yearly at $47.99", "Upgrade", "Skip"), visibleTexts(upsell));
        assertStruck(upsell.findViewById(R.id.originalPriceTextView));

        App.isHolidayPromotionActive = true;
        PromoSubscriptionActivity.Companion.startActivity(tabs);
        Activity promo = open(next(PromoSubscriptionActivity.class));
        assertTrue(visibleTexts(promo).containsAll(Arrays.asList("Only $2.08 per month", "$7.99")));
        assertEquals("$7.99", ((TextView) promo.findViewById(R.id.originalPriceTextView)).getText().toString());
        assertStruck(promo.findViewById(R.id.originalPriceTextView));
    }

    // Store prices come in the buyer's currency and format: the currency on either side, a
    // decimal comma or point, grouping by commas or points; the mark keeps its spacing.
    @Test
    public void pricesReadInEveryStoreFormat() {
        assertEquals(59.99f, PriceUtils.Companion.getPrice("59,99 €"), 0.001f);
        assertEquals(" €", PriceUtils.Companion.getCurrencyMark("59,99 €"));
        assertEquals(1234.56f, PriceUtils.Companion.getPrice("1.234,56 kr"), 0.001f);
        assertEquals(1199f, PriceUtils.Companion.getPrice("$1,199.00"), 0.001f);
        assertEquals("$", PriceUtils.Companion.getCurrencyMark("$1,199.00"));
        assertEquals(1200f, PriceUtils.Companion.getPrice("¥1,200"), 0.001f);
        assertEquals(1200f, PriceUtils.Companion.getPrice("R$ 1.200"), 0.001f);
        assertEquals("R$ ", PriceUtils.Companion.getCurrencyMark("R$ 1.200"));
        assertEquals(4.99f, PriceUtils.Companion.getPrice("CHF 4.99"), 0.001f);
        assertEquals("", PriceUtils.Companion.getCurrencyMark("4.99"));
    }

    private static void assertStruck(TextView view) {
        assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }
}
