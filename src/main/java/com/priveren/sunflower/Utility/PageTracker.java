package com.priveren.sunflower.Utility;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.priveren.sunflower.AppApplication;

/**
 * Maps a numeric page id to a fixed path string and passes that string, then a new
 * HitBuilders.ScreenViewBuilder().build() result, to the tracker from AppApplication. Ids run from 1
 * to 41 with 10 unused; any other id reaches default.
 */
public class PageTracker {
    /**
     * app must be the AppApplication instance, otherwise the cast throws ClassCastException. The
     * first call also creates the tracker.
     */
    public static void trackPage(Application app, int pageId) {
        Tracker analyPage=((AppApplication) app).getTracker();
        // Every case makes the same two calls in the same order, path first, and differs only in
        // the string. Id 1 is sent from AppApplication.onCreate on every process start.
        switch (pageId) {
            case 1:
                analyPage.setScreenName("sunflower/applaunch");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 2:
                analyPage.setScreenName("sunflower/reminder");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 3:
                analyPage.setScreenName("sunflower/reminder/create");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 4:
                analyPage.setScreenName("sunflower/knowledgebase/knowledge/article");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 5:
                analyPage.setScreenName("sunflower/knowledgebase/favorite");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 6:
                analyPage.setScreenName("sunflower/knowledgebase/diseaseknowledge");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 7:
                analyPage.setScreenName("sunflower/knowledgebase");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 8:
                analyPage.setScreenName("sunflower/knowledgebase/story");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 9:
                analyPage.setScreenName("sunflower/knowledgebase/thumbup");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // There is no case 10, so id 10 falls through to default.
            case 11:
                analyPage.setScreenName("sunflower/medicine");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 12:
                analyPage.setScreenName("sunflower/selfassessment");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 13:
                analyPage.setScreenName("sunflower/diary");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 14:
                analyPage.setScreenName("sunflower/hospital");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 15:
                analyPage.setScreenName("sunflower/settings/sharing");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 16:
                analyPage.setScreenName("sunflower/homepage");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 17:
                analyPage.setScreenName("sunflower/hospital/city");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 18:
                analyPage.setScreenName("sunflower/hospital/nearby");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 19:
                analyPage.setScreenName("sunflower/settings");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 20:
                analyPage.setScreenName("sunflower/settings/feedback");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 21:
                analyPage.setScreenName("sunflower/settings/help");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 22:
                analyPage.setScreenName("sunflower/settings/profile");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 23:
                analyPage.setScreenName("sunflower/settings/about");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 24:
                analyPage.setScreenName("sunflower/settings/statement");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 25:
                analyPage.setScreenName("sunflower/diary/create");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 26:
                analyPage.setScreenName("sunflower/medicine/article");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 27:
                analyPage.setScreenName("sunflower/hospital/detail");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // The strings are passed exactly as written, capitals included, so changing a letter's
            // case gives a different path.
            case 28:
                analyPage.setScreenName("sunflower/selfassessment/Connerscale");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 29:
                analyPage.setScreenName("sunflower/selfassessment/SnapIVscale");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 30:
                analyPage.setScreenName("sunflower/selfassessment/growthrecordscale");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 31:
                analyPage.setScreenName("sunflower/selfassessment/history");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 32:
                analyPage.setScreenName("sunflower/reminder/create/savemedication");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 33:
                analyPage.setScreenName("sunflower/reminder/create/saveappointment");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 34:
                analyPage.setScreenName("sunflower/reminder/create/saveassessment");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 35:
                analyPage.setScreenName("sunflower/settings/score");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 36:
                analyPage.setScreenName("sunflower/settings/sharing/mail");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 37:
                analyPage.setScreenName("sunflower/settings/sharing/Textlink");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 38:
                analyPage.setScreenName("sunflower/settings/sharing/QRcode");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 39:
                analyPage.setScreenName("sunflower/opensunflowerwebsite");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 40:
                analyPage.setScreenName("sunflower/knowledgebase/eclass");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 41:
                analyPage.setScreenName("sunflower/knowledgebase/eclass/audio");
                analyPage.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Unknown ids make no call on the tracker, though getTracker has already run above.
            default:
                break;
        }
    }
}
