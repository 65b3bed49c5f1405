/*
 * Displays one article passed in the intent extra "knowledge": an optional image, the HTML body in
 * a WebView with injected fonts, the title, and like and favourite buttons. onCreate copies the
 * entry's agree state, favourite state and like count into fields that start at -1.
 * finishWithResult sends those fields and getId() back to the caller under result code 20. Like
 * clicks go to KnowledgeAgreeClickListener, and toggleLike posts a JSON body to the "like"
 * endpoint with KnowledgeAgreeResponseHandler taking the reply. The back key always leaves through
 * finishWithResult.
 */
package com.priveren.sunflower.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priveren.sunflower.R;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.dao.ArticleDao;
import com.priveren.sunflower.model.ReminderEntry;
import com.priveren.sunflower.service.ApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.grantland.widget.AutofitTextView;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class KnowledgeDetailActivity extends Activity {

	ReminderEntry knowledge;
	private Button likeButton;
	private Button favButton;
	ArticleDao knowledgeDao = new ArticleDao(this);

	/**
	 * These start at -1 and are overwritten from the entry in onCreate; finishWithResult reports
	 * these fields, not the entry's own getters.
	 */
	int agreeState = -1;
	int favState = -1;
	long agreeCount = -1;

	/**
	 * The caller reads agreeResult, favResult, agreeCount and knowledgeId from this intent; the
	 * result code is 20, not RESULT_OK.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("agreeResult", agreeState);
		intent.putExtra("favResult", favState);
		intent.putExtra("agreeCount", agreeCount);
		intent.putExtra("knowledgeId", knowledge.getId());
		setResult(20, intent);
		finish();
	}
	
	private void showImage(ReminderEntry knowledge)
	{
		// TextUtils.isEmpty treats null and an empty string alike, so an entry without a file id
		// shows no image and the ImageView stays as laid out.
		if (!TextUtils.isEmpty(knowledge.getFileId()))
		{
			// Cached in memory and on disk; RGB_565 stores 2 bytes per pixel instead of 4 and has
			// no alpha.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			
			// The request URL uses the system property sunflower.api.base when it is set, else a
			// built-in default, and appends the three query values as they are.
			ImageLoader imageLoader = ImageLoader.getInstance();
			
			// getFileId, getCategory and getMd5 supply the filename, category and md5 parameters
			// in that order.
			String url = System.getProperty("sunflower.api.base", "https://app.example/api/") + "attachment?filename=" + 
					knowledge.getFileId() + "&category=" + knowledge.getCategory() + "&md5=" + knowledge.getMd5();
			ImageView view = (ImageView) findViewById(R.id.knowledge_detail_image);
			
			imageLoader.displayImage(url, view, options);
		}
	}
	
	final void updateLikeButton(ReminderEntry knowledge)
	{
		// getAgreeState() 0 means not liked. The page is tracked only in the liked state.
		if (knowledge.getAgreeState() == 0) {
			likeButton.setBackgroundResource(R.drawable.knowledge_oppose);
		}
		else {
			likeButton.setBackgroundResource(R.drawable.knowledge_support);
			PageTracker.trackPage(getApplication(), Const.BUTTON_CLICK_KNOWLEDGE_AGREE_ON);
		}
	}
	
	final void updateFavButton(ReminderEntry knowledge) {
		// getFavState() 0 means not a favourite.
		if (knowledge.getFavState() == 0) {
			favButton.setBackgroundResource(R.drawable.knowledge_unfavorite);
		} else {
			favButton.setBackgroundResource(R.drawable.knowledge_favorite);
		}
	}
	
	/**
	 * Any exception, whether a JSONException from building the body or one thrown by the post
	 * call, is swallowed, so a failed request leaves the screen unchanged.
	 */
	final void toggleLike(ReminderEntry knowledge) {
		try {			
			JSONObject like = buildLikeRequest(knowledge);	
			KnowledgeAgreeResponseHandler handler = new KnowledgeAgreeResponseHandler(this, knowledge);			
			ApiClient.getInstance().post(this, like, "like", handler);
		}
		catch (Exception ex) {
			// Ignore failure here.
		}
	}
	
	/**
	 * Like is false only for agree state 0; any other value, including -1, sends true.
	 */
	private JSONObject buildLikeRequest(ReminderEntry knowledge)
			throws JSONException {
		JSONObject root = new JSONObject();

		// The server id comes from getGlobalId(), while the result sent back to the caller uses
		// getId().
		root.put("KnowledgeId", knowledge.getGlobalId());
		
		if (knowledge.getAgreeState() == 0)
			root.put("Like", false);
		else
			root.put("Like", true);
		
		return root;
		
	}

    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the default font for the Calligraphy-wrapped context from attachBaseContext; it
        // runs before setContentView, so this layout is inflated with it.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/RobotoCondensed-Regular.ttf")
                .setFontAttrId(R.attr.fontPath).build());
		setContentView(R.layout.activity_knowledge_detail);

		Button backButton = (Button) findViewById(R.id.knowledge_detail_back_button);
		backButton.setOnClickListener(new KnowledgeDetailBackClickListener(this));

		// The extras must be present and hold a ReminderEntry under this key; otherwise
		// getExtras() or the cast fails here.
		knowledge = (ReminderEntry) this.getIntent().getExtras().get("knowledge");
		
		showImage(knowledge);

		agreeState = knowledge.getAgreeState();
		favState = knowledge.getFavState();
		agreeCount = knowledge.getLikeCount();

		WebView webView = (WebView) findViewById(R.id.knowledge_detail_web_view);
		webView.getSettings().setDefaultFontSize(20);
		// The style block is spliced in by replacing every "<head>" in the body, so a body without
		// that exact tag gets no font styling. Both faces share one family name and differ only by
		// weight, so bold text picks the bold file. Five <br/> tags add trailing space after the
		// article.
		webView.loadDataWithBaseURL(
				"",
				knowledge.getBody().replace("<head>",
								"<head><style>" +
								"@font-face {" +
								"font-family: Heiti-SC;" +
								"src:url('file:///android_asset/fonts/RobotoCondensed-Regular.ttf');" +
								"font-weight: normal;" +
								"}" +
								"@font-face {" +
								"font-family: Heiti-SC;" +
								"src:url('file:///android_asset/fonts/Roboto-Bold.ttf');" +
								"font-weight: bold;" +
								"}" +
								"body{font-family: 'Heiti-SC';color: #4e2e2e;} </style>")
						+ "<br/><br/><br/><br/><br/>", "text/html", "UTF-8", "");

		// The full title and a single-line copy are both set; the copy shrinks from size 20 down
		// to 10 and then ends in an ellipsis.
		TextView headline = (TextView) findViewById(R.id.knowledge_detail_title_text);
		headline.setText(knowledge.getTitle());

		AutofitTextView condensedHeadline = (AutofitTextView) findViewById(R.id.knowledge_detail_abstract_title_text);
		condensedHeadline.setText(knowledge.getTitle());
		condensedHeadline.setMaxTextSize(20);
		condensedHeadline.setMinTextSize(10);
		condensedHeadline.setLines(1);
		condensedHeadline.setMaxLines(1);
		condensedHeadline.setEllipsize(TextUtils.TruncateAt.END);

        likeButton = (Button) findViewById(R.id.knowledge_detail_agree_button);
        favButton = (Button) findViewById(R.id.knowledge_detail_favorite_button);
        
        likeButton.setOnClickListener(new KnowledgeAgreeClickListener(this));
        favButton.setOnClickListener(new KnowledgeFavoriteClickListener(this));
        
        LinearLayout expandLayout = (LinearLayout) findViewById(R.id.knowledge_detail_abstract);
        ImageView expandButton = (ImageView) findViewById(R.id.knowledge_detail_up_button);
        // Tapping the title passes the abstract layout and the arrow image to
        // KnowledgeExpandClickListener.
        headline.setOnClickListener(new KnowledgeExpandClickListener(this, expandLayout, expandButton));
		// Because updateLikeButton tracks the liked state, opening an entry that is already liked
		// records that event here as well.
		updateLikeButton(knowledge);
        updateFavButton(knowledge);
        
        PageTracker.trackPage(getApplication(), Const.START_ACTIVITY_KNOWLEDGE_DETAIL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.knowledge_detail, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The share item is consumed with no further action.
		if (id == R.id.action_knowledge_share) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;

		// Back is consumed so that the caller always gets the result intent rather than a plain
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}
}
