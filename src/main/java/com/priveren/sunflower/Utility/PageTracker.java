/*
 * Reports Google Analytics screen views for app pages by numeric id. The tracker comes from
 * AppApplication.getTracker, which builds it on first use, so the Application argument must be
 * that class or the cast throws ClassCastException. Every case follows one order: set the screen
 * name on the tracker, then send a screen-view hit that carries it.
 */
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
    public static void trackPage(Application app, int pageId) {
        // A screen name set on the tracker stays on it, so later hits from this tracker carry the
        // last name set here.
        Tracker tracker=((AppApplication) app).getTracker();
        switch (pageId) {
            case 1:
                tracker.setScreenName("sunflower/applaunch");
                // Sending before setScreenName would report the previous page's name; keep this
                // order when adding a case.
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Reminder pages are 2 and 3 here and 32 to 34 below, each save page sitting under
            // reminder/create.
            case 2:
                tracker.setScreenName("sunflower/reminder");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 3:
                tracker.setScreenName("sunflower/reminder/create");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Knowledge-base pages are 4 to 9 plus 40 and 41; 7 is the section root and the others
            // add one segment, or two for 4 and 41.
            case 4:
                tracker.setScreenName("sunflower/knowledgebase/knowledge/article");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 5:
                tracker.setScreenName("sunflower/knowledgebase/favorite");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 6:
                tracker.setScreenName("sunflower/knowledgebase/diseaseknowledge");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 7:
                tracker.setScreenName("sunflower/knowledgebase");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 8:
                tracker.setScreenName("sunflower/knowledgebase/story");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 9:
                tracker.setScreenName("sunflower/knowledgebase/thumbup");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Ids 11 to 14 are the section roots for medicine, self-assessment, diary and
            // hospital.
            case 11:
                tracker.setScreenName("sunflower/medicine");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 12:
                tracker.setScreenName("sunflower/selfassessment");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 13:
                tracker.setScreenName("sunflower/diary");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Hospital subpages are 17, 18 and 27.
            case 14:
                tracker.setScreenName("sunflower/hospital");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Settings pages: 19 is the root; 15, 20 to 24 and 35 add one segment, and 36 to 38
            // sit under settings/sharing.
            case 15:
                tracker.setScreenName("sunflower/settings/sharing");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 16:
                tracker.setScreenName("sunflower/homepage");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 17:
                tracker.setScreenName("sunflower/hospital/city");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 18:
                tracker.setScreenName("sunflower/hospital/nearby");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 19:
                tracker.setScreenName("sunflower/settings");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 20:
                tracker.setScreenName("sunflower/settings/feedback");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 21:
                tracker.setScreenName("sunflower/settings/help");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 22:
                tracker.setScreenName("sunflower/settings/profile");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 23:
                tracker.setScreenName("sunflower/settings/about");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 24:
                tracker.setScreenName("sunflower/settings/statement");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 25:
                tracker.setScreenName("sunflower/diary/create");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 26:
                tracker.setScreenName("sunflower/medicine/article");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 27:
                tracker.setScreenName("sunflower/hospital/detail");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Scale pages 28 to 30 and history 31 sit under the self-assessment path of id 12;
            // names are sent exactly as written, so Connerscale and SnapIVscale keep their
            // capitals.
            case 28:
                tracker.setScreenName("sunflower/selfassessment/Connerscale");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 29:
                tracker.setScreenName("sunflower/selfassessment/SnapIVscale");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 30:
                tracker.setScreenName("sunflower/selfassessment/growthrecordscale");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 31:
                tracker.setScreenName("sunflower/selfassessment/history");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 32:
                tracker.setScreenName("sunflower/reminder/create/savemedication");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 33:
                tracker.setScreenName("sunflower/reminder/create/saveappointment");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 34:
                tracker.setScreenName("sunflower/reminder/create/saveassessment");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 35:
                tracker.setScreenName("sunflower/settings/score");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 36:
                tracker.setScreenName("sunflower/settings/sharing/mail");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 37:
                tracker.setScreenName("sunflower/settings/sharing/Textlink");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 38:
                tracker.setScreenName("sunflower/settings/sharing/QRcode");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 39:
                tracker.setScreenName("sunflower/opensunflowerwebsite");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 40:
                tracker.setScreenName("sunflower/knowledgebase/eclass");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            case 41:
                tracker.setScreenName("sunflower/knowledgebase/eclass/audio");
                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                break;
            // Unmapped ids send nothing and leave the tracker's screen name as it was.
            default:
                break;
        }
    }
}
