/*
 * Application subclass that sets up process-wide services at start: it creates the external
 * Sunflower folder, configures the Universal Image Loader singleton to cache images in memory and
 * in that folder, registers a minute-tick receiver, starts JPush and reports the launch screen.
 * The Google Analytics tracker is built lazily by getTracker, which PageTracker calls, so the
 * launch report at the end of onCreate is what first creates it.
 */
package com.priveren.sunflower;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.jpush.android.api.JPushInterface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.priveren.sunflower.Utility.PageTracker;
import com.priveren.sunflower.Utility.SunflowerStorage;
import com.priveren.sunflower.constant.Const;
import com.priveren.sunflower.service.SunflowerAlarmReceiver;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;

public class AppApplication extends Application {

	//用于缓存应用程序的Context
	private static Context appContext;
	
	/**
	 * Built once by getTracker and then reused; null until the first call.
	 */
	private Tracker tracker;
    // 首次调用时创建统计跟踪器
    synchronized public Tracker getTracker() {
        
        // The method is synchronized, so two threads asking at once both get the same single
        // tracker.
        if (tracker == null)
        {
			GoogleAnalytics analytics;
			analytics = GoogleAnalytics.getInstance(this);
			// A dispatch period of 0 and an immediate dispatch of queued hits are applied once,
			// before the tracker is created.
			analytics.setLocalDispatchPeriod(0);
			analytics.dispatchLocalHits();
        	tracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return tracker;
    }
	
    public void onCreate() {
		super.onCreate();

		// 创建文件目录
		SunflowerStorage sunflowerStorage = new SunflowerStorage();

		appContext=getApplicationContext();

		// 获取保存缓存图片的目录
		File cacheDir = new File(sunflowerStorage.getRootPath());
		// 生成ImageLoader的配置
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				appContext)
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2097152)).memoryCacheSize(2097152)
				.memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(appContext))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).writeDebugLogs()
				// 此行关闭则关闭logger/debug开发者模式 不关闭则打开开发者模式
				.build();

		// init must come before any ImageLoader display call. cacheDir comes from the
		// SunflowerStorage built above, whose constructor sets the root path that getRootPath
		// returns. The config caps in-memory decodes at 480 by 800 and gives the LRU memory cache
		// 2097152 bytes, which is 2 MiB.
		ImageLoader.getInstance().init(config);

        // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered in code, so
        // it is registered here for the life of the process.
        IntentFilter timeTickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        this.registerReceiver(new SunflowerAlarmReceiver(), timeTickFilter);

		//关闭debug log
        JPushInterface.setDebugMode(false);

        JPushInterface.init(this);
        // trackPage casts this to AppApplication and goes through getTracker.
        PageTracker.trackPage(this, Const.LAUNCH);
	}
}
