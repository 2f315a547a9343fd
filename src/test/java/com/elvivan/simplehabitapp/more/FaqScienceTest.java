package com.elvivan.simplehabitapp.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.elvivan.simplehabitapp.R;
import com.elvivan.simplehabitapp.ui.faq.FaqActivity;
import com.elvivan.simplehabitapp.ui.science.ScienceActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The FAQ and science screens. */
public class FaqScienceTest extends MoreFlows {

    // The FAQ lists the backend's Android questions, meditation ones first, each group under its
    // title and in its order; a question opens to its answer and closes again.
    @Test
    public void faqListsMeditationThenAppQuestions() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "FAQ");
        Activity faq = open(next(FaqActivity.class));
        waitFor(() -> visibleTexts(faq).contains("About Meditation"));
        List<String> texts = listTexts(faq);
        // Texts above the first group title belong to the screen's chrome, so the list is compared
        // from "About Meditation" on.
        assertEquals(Arrays.asList("About Meditation", "How long should I meditate each day?", "What if my mind keeps wandering?",
                "About the App", "Can I listen offline?", "How do I cancel my subscription?"),
                texts.subList(texts.indexOf("About Meditation"), texts.size()));
        // Answers stay hidden until their question is clicked.
        assertFalse(texts.contains("Open Settings, tap your name, then Subscriptions."));

        clickText(faq, "What if my mind keeps wandering?");
        assertTrue(listTexts(faq).contains("That is normal. Each time you notice and come back to the breath, you are practising."));
        // A second click on the same question collapses its answer again.
        clickText(faq, "What if my mind keeps wandering?");
        assertFalse(listTexts(faq).contains("That is normal. Each time you notice and come back to the breath, you are practising."));
    }

    // The science screen pages through the backend's justifications, title, text and image on each page,
    // with one indicator tab per page.
    @Test
    public void sciencePagesShowTitleAndText() throws Exception {
        Activity tabs = startSignedIn(newAccount());
        clickMoreRow(tabs, "Science of Meditation");
        Activity science = open(next(ScienceActivity.class));
        ViewPager pager = science.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null);
        // The pager and its indicator must agree: one page per item the backend serves, three
        // here.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((TabLayout) science.findViewById(R.id.indicator)).getTabCount());
        assertTrue(visibleTexts(science).containsAll(Arrays.asList("Science of Meditation", "Less stress",
                "Regular meditation is linked with lower levels of the stress hormone cortisol.")));
        // The image is looked up beside the page's title, which ties it to the first page; the
        // wait allows for the drawable to arrive after layout.
        ImageView image = ((View) findText(pager, "Less stress").getParent()).findViewById(R.id.imageView);
        waitFor(() -> image.getDrawable() != null);

        // Index 2 is the third and last page.
        pager.setCurrentItem(2);
        waitFor(() -> true);
        assertTrue(visibleTexts(science).containsAll(Arrays.asList("Sharper focus",
                "A few minutes of practice can improve attention on the task at hand.")));
    }
}
