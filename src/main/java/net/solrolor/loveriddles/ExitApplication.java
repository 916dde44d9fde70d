package net.solrolor.loveriddles;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * Singleton holding every activity passed to addActivity, in registration order, until it is
 * passed to removeActivity.
 */
public class ExitApplication extends Application {
	private List activities = new LinkedList();
	private static ExitApplication instance;

	private ExitApplication() {
	}

	// 单一实例
	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 从容器中移除Activity
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

}
