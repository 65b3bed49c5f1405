package com.priveren.sunflower.Utility;

import android.app.Application;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.priveren.sunflower.AppApplication;

/**
 * Maps a numeric page id to a fixed path string and passes that string, then a new
 * HitBuilders.ScreenViewBuilder().a() result, to the tracker from AppApplication. Ids run from 1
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
                analyPage.a("sunflower/applaunch");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 2:
                analyPage.a("sunflower/reminder");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 3:
                analyPage.a("sunflower/reminder/create");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 4:
                analyPage.a("sunflower/knowledgebase/knowledge/article");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 5:
                analyPage.a("sunflower/knowledgebase/favorite");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 6:
                analyPage.a("sunflower/knowledgebase/diseaseknowledge");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 7:
                analyPage.a("sunflower/knowledgebase");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 8:
                analyPage.a("sunflower/knowledgebase/story");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 9:
                analyPage.a("sunflower/knowledgebase/thumbup");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            // There is no case 10, so id 10 falls through to default.
            case 11:
                analyPage.a("sunflower/medicine");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 12:
                analyPage.a("sunflower/selfassessment");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 13:
                analyPage.a("sunflower/diary");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 14:
                analyPage.a("sunflower/hospital");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 15:
                analyPage.a("sunflower/settings/sharing");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 16:
                analyPage.a("sunflower/homepage");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 17:
                analyPage.a("sunflower/hospital/city");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 18:
                analyPage.a("sunflower/hospital/nearby");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 19:
                analyPage.a("sunflower/settings");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 20:
                analyPage.a("sunflower/settings/feedback");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 21:
                analyPage.a("sunflower/settings/help");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 22:
                analyPage.a("sunflower/settings/profile");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 23:
                analyPage.a("sunflower/settings/about");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 24:
                analyPage.a("sunflower/settings/statement");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 25:
                analyPage.a("sunflower/diary/create");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 26:
                analyPage.a("sunflower/medicine/article");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 27:
                analyPage.a("sunflower/hospital/detail");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            // The strings are passed exactly as written, capitals included, so changing a letter's
            // case gives a different path.
            case 28:
                analyPage.a("sunflower/selfassessment/Connerscale");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 29:
                analyPage.a("sunflower/selfassessment/SnapIVscale");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 30:
                analyPage.a("sunflower/selfassessment/growthrecordscale");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 31:
                analyPage.a("sunflower/selfassessment/history");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 32:
                analyPage.a("sunflower/reminder/create/savemedication");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 33:
                analyPage.a("sunflower/reminder/create/saveappointment");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 34:
                analyPage.a("sunflower/reminder/create/saveassessment");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 35:
                analyPage.a("sunflower/settings/score");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 36:
                analyPage.a("sunflower/settings/sharing/mail");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 37:
                analyPage.a("sunflower/settings/sharing/Textlink");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 38:
                analyPage.a("sunflower/settings/sharing/QRcode");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 39:
                analyPage.a("sunflower/opensunflowerwebsite");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 40:
                analyPage.a("sunflower/knowledgebase/eclass");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            case 41:
                analyPage.a("sunflower/knowledgebase/eclass/audio");
                analyPage.a(new HitBuilders.ScreenViewBuilder().a());
                break;
            // Unknown ids make no call on the tracker, though getTracker has already run above.
            default:
                break;
        }
    }
}
