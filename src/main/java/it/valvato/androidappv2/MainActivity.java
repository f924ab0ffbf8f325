/*
 * Hosts the app's single-container navigation: five navigation buttons and the show methods swap
 * fragments in R.id.main_container by hiding every tagged fragment and then showing or adding the
 * target, reloading the banner each time. Every navigation appends to three parallel lists
 * (fragment, tag, argument) that popBackStack and onBackPressed unwind, rebuilding detail screens
 * from their stored pipe-joined arguments. currentTag names the visible screen and must be set
 * before hideFragments runs, because that call repaints the button icons from it. Push receivers
 * and the push client are started or stopped according to the K_NOTIFY preference, which the
 * options menu toggles.
 */
package it.valvato.androidappv2;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.amobee.adsdk.AmobeeAdPlaceholder;
import com.amobee.adsdk.a;
import com.arellomobile.android.push.PushManager;
import com.google.analytics.tracking.android.EasyTracker;

import it.valvato.androidappv2.fragments.BlogDetailFragment;
import it.valvato.androidappv2.fragments.BlogFragment;
import it.valvato.androidappv2.fragments.FavoritesFragment;
import it.valvato.androidappv2.fragments.GalleryFragment;
import it.valvato.androidappv2.fragments.HomeFragment;
import it.valvato.androidappv2.fragments.NewsDetailFragment;
import it.valvato.androidappv2.fragments.SectionsFragment;
import it.valvato.androidappv2.fragments.SubBlogFragment;
import it.valvato.androidappv2.fragments.SubSectionsFragment;
import it.valvato.androidappv2.render.RegistryPreferences;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SherlockFragmentActivity {

	private HomeFragment homeFragment;
	private SectionsFragment sectionsFragment;
	private GalleryFragment galleryFragment;
	private BlogFragment blogFragment;
	private FavoritesFragment favoritesFragment;
	private NewsDetailFragment newsDetailFragment;
	private SubSectionsFragment subSectionsFragment;
	private SubBlogFragment subBlogFragment;
	private BlogDetailFragment blogDetailFragment;

	private ImageView homeButton;
	private ImageView sectionsButton;
	private ImageView galleryButton;
	private ImageView blogButton;
	private ImageView favoritesButton;

	/**
	 * Every tag passed to fragmentTransaction.add must be in this list, or hideFragments leaves
	 * that fragment visible beneath the next screen.
	 */
	private String[] fragmentTags = new String[] { "HomeFragment", "FavoritesFragment", "NewsDetailFragment", "SectionsFragment", "GalleryFragment", "BlogFragment", "SubSectionsFragment", "BlogFragment", "SubBlogFragment", "BlogDetailFragment" };
	/**
	 * Starts as a value matching no screen, so the first showHome or showFavorites from onCreate
	 * passes its guard and pushes an entry.
	 */
	private String currentTag = "MainActivity";

	/**
	 * fragmentStack, tagStack and argStack are kept the same length by addToBackStack and
	 * popBackStack, and index i of each describes one visited screen. A stored detail fragment may
	 * already have been removed from the manager; popBackStack only uses its type to rebuild it.
	 */
	List<SherlockFragment> fragmentStack = new ArrayList<SherlockFragment>();
	List<String> tagStack = new ArrayList<String>();
	/**
	 * Holds the data needed to rebuild a detail screen, or null for top-level screens pushed
	 * through pushFragment.
	 */
	List<String> argStack = new ArrayList<String>();

	private AmobeeAdPlaceholder adPlaceholder;
	private a adManager;

	/**
	 * Handle a push intent
	 * @param intent
	 * An intent containing push extras.
	 */
	void handlePushIntent(Intent intent) {
		if (intent != null) {
			// Only the first matching extra is logged, checked in the same order consumePushExtras
			// uses when it removes one.
			if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
				Log.d("MainActivity", "PUSH_RECEIVE_EVENT=" + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
			}
			else if (intent.hasExtra("REGISTER_EVENT")) {
				Log.d("MainActivity", "REGISTER_EVENT");
			}
			else if (intent.hasExtra("UNREGISTER_EVENT")) {
				Log.d("MainActivity", "UNREGISTER_EVENT");
			}
			else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
				Log.d("MainActivity", "REGISTER_ERROR_EVENT");
			}
			else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
				Log.d("MainActivity", "UNREGISTER_ERROR_EVENT");
			}
			// Each call removes at most one event extra from the activity's own intent, whichever
			// intent was passed in, so a later startPush, which passes getIntent(), does not log
			// the same launch event again.
			consumePushExtras();
		}
	}

	BroadcastReceiver pushReceiver = new PushReceiver(this);

	private BroadcastReceiver messageReceiver = new PushMessageHandler(this);
	
	/**
	 * Each navigation calls this, replacing the banner view and scheduling another refresh.
	 */
	private void loadBanner(String adSpace) {
		Log.d("MainActivity", "manageBanner adSpace=" + adSpace);
		try
		{
			a.f = com.amobee.adsdk.f.DEBUG;
			adManager = a.a(this);
            adManager.a("http://neoprod.amobee.com/upsteed/wap/adrequest");
            adManager.c().a(adSpace);
			RelativeLayout parent = (RelativeLayout) findViewById(R.id.banner);
			// Removing the old placeholder first keeps a single one attached to R.id.banner across
			// repeated calls.
			if (adPlaceholder != null) {
				parent.removeView(adPlaceholder);
			}
			adPlaceholder = new AmobeeAdPlaceholder(this);
			adPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			adManager.a(0);
			parent.addView(adPlaceholder);
			adManager.a(adPlaceholder);
			// Every loadBanner call posts its own delayed runnable, so each navigation adds one
			// more pending refresh.
			scheduleBannerRefresh();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MainActivity", "manageBanner()", e);
		}
	}

	final void scheduleBannerRefresh() {
		// Skips the ad call until loadBanner has set both the manager and the placeholder.
		if ((adManager != null) && (adPlaceholder != null))
			adManager.a(adPlaceholder);
		try {
			// Posts UiThreadRunnable after 60000 ms, one minute; new Handler() binds to the
			// calling thread's looper, so this has to run on a thread that has one, such as the
			// main thread.
			new Handler().postDelayed(new UiThreadRunnable(this), 60000L);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("MainActivity", "displayBanner()", e);
		}
	}

	/**
	 * Lights at most one button: sections also covers SubSectionsFragment, blog also covers
	 * SubBlogFragment and BlogDetailFragment, and NewsDetailFragment lights none. It reads the
	 * five ImageView fields, so it cannot run before onCreate assigns them.
	 */
	private void updateNavIcons() {
		if (currentTag.equals("HomeFragment")) {
			homeButton.setImageResource(R.drawable.btn_home_on);
		} else {
			homeButton.setImageResource(R.drawable.btn_home_off);
		}
		if (currentTag.equals("FavoritesFragment")) {
			favoritesButton.setImageResource(R.drawable.btn_fav_on);
		} else {
			favoritesButton.setImageResource(R.drawable.btn_fav_off);
		}
		if (currentTag.equals("SectionsFragment") || currentTag.equals("SubSectionsFragment")) {
			sectionsButton.setImageResource(R.drawable.btn_cat_on);
		} else {
			sectionsButton.setImageResource(R.drawable.btn_cat_off);
		}
		if (currentTag.equals("GalleryFragment")) {
			galleryButton.setImageResource(R.drawable.btn_gallery_on);
		} else {
			galleryButton.setImageResource(R.drawable.btn_gallery_off);
		}
		if (currentTag.equals("BlogFragment") || currentTag.equals("SubBlogFragment") || currentTag.equals("BlogDetailFragment")) {
			blogButton.setImageResource(R.drawable.btn_blog_on);
		} else {
			blogButton.setImageResource(R.drawable.btn_blog_off);
		}
	}

	/**
	 * Remove the first push event extra found on the current intent
	 */
	private void consumePushExtras() {
		Intent intent = getIntent();
		if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
			intent.removeExtra("PUSH_RECEIVE_EVENT");
		}
		else if (intent.hasExtra("REGISTER_EVENT")) {
			intent.removeExtra("REGISTER_EVENT");
		}
		else if (intent.hasExtra("UNREGISTER_EVENT")) {
			intent.removeExtra("UNREGISTER_EVENT");
		}
		else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
			intent.removeExtra("REGISTER_ERROR_EVENT");
		}
		else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
			intent.removeExtra("UNREGISTER_ERROR_EVENT");
		}
		setIntent(intent);
	}

	/**
	 * With one entry or none it finishes the activity; otherwise the entry below the top becomes
	 * current. Detail screens (news, sub-sections, sub-blog, blog detail) are rebuilt as new
	 * fragments from their stored argument, because a later show call of the same type may have
	 * removed the stored instance; top-level screens are simply shown again. Example: stack [Home,
	 * Sections, SubSections] returns to Sections, sets currentTag to SectionsFragment, shows it
	 * and leaves two entries.
	 */
	public void popBackStack() {
		if (this.fragmentStack.size() <= 1) {
			this.finish();
		} else {
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				SherlockFragment newFragment = this.fragmentStack.get(this.fragmentStack.size() - 2);
				// Set before hideFragments so that call lights the icon of the screen being
				// returned to.
				currentTag = this.tagStack.get(this.tagStack.size() - 2);
				if (newFragment != null && newFragment instanceof NewsDetailFragment) {
					// false skips the slide animation for the rebuilt screen.
					this.hideFragments(fragmentTransaction, false);
					String newArg = this.argStack.get(this.argStack.size() - 2);
					this.newsDetailFragment = (NewsDetailFragment) fragmentManager.findFragmentByTag("NewsDetailFragment");
					if (this.newsDetailFragment != null) {
						// The rebuilt fragment reuses this tag, so the current holder of it is
						// removed first.
						fragmentTransaction.remove(this.newsDetailFragment);
					}
					fragmentTransaction.remove(newFragment);
					// The removals are committed on their own; a fresh transaction then takes the
					// add, which the final commit below sends.
					fragmentTransaction.commit();
					fragmentTransaction = fragmentManager.beginTransaction();

					this.newsDetailFragment = new NewsDetailFragment();
					this.newsDetailFragment.setMainActivity(this);
					// The section was never stored, so the rebuilt article always gets
					// HomeFragment as its section.
					this.newsDetailFragment.setArticle(newArg, "HomeFragment");
					fragmentTransaction.add(R.id.main_container, newsDetailFragment, "NewsDetailFragment");
					// Nulling newFragment makes the later type checks and the plain show branch
					// skip this entry.
					newFragment = null;
				}
				if (newFragment != null && newFragment instanceof SubSectionsFragment) {
					this.hideFragments(fragmentTransaction, false);
					String newArg = this.argStack.get(this.argStack.size() - 2);
					// Stored as "blogName|level|defaultTitle|url". The -1 limit keeps trailing
					// empty strings, so "b|1|T|" yields four parts. A "|" inside any value still
					// shifts the fields.
					String[] args = newArg.split("\\|", -1);
					this.subSectionsFragment = (SubSectionsFragment) fragmentManager.findFragmentByTag("SubSectionsFragment");
					if (this.subSectionsFragment != null) {
						this.subSectionsFragment.hideTitles();
						fragmentTransaction.remove(this.subSectionsFragment);
					}
					fragmentTransaction.remove(newFragment);
					fragmentTransaction.commit();
					fragmentTransaction = fragmentManager.beginTransaction();
					this.subSectionsFragment = new SubSectionsFragment();
					this.subSectionsFragment.setMainActivity(this);
					this.subSectionsFragment.setParams(args[0], args[1], args[2], args[3]);
					fragmentTransaction.add(R.id.main_container, subSectionsFragment, "SubSectionsFragment");
					newFragment = null;
				}
				if (newFragment != null && newFragment instanceof SubBlogFragment) {
					this.hideFragments(fragmentTransaction, false);
					String newArg = this.argStack.get(this.argStack.size() - 2);
					// With no limit, trailing empty parts are dropped: showSubBlog stores
					// "b|s|n|", giving three parts, while an empty nickname stores "b|s||", giving
					// two, which the else branch fills with an empty nickname.
					String[] args = newArg.split("\\|");
					this.subBlogFragment = (SubBlogFragment) fragmentManager.findFragmentByTag("SubBlogFragment");
					if (this.subBlogFragment != null) {
						this.subBlogFragment.hideTitles();
						fragmentTransaction.remove(this.subBlogFragment);
					}
					fragmentTransaction.remove(newFragment);
					fragmentTransaction.commit();
					fragmentTransaction = fragmentManager.beginTransaction();
					this.subBlogFragment = new SubBlogFragment();
					this.subBlogFragment.setMainActivity(this);
					if (args.length == 3) {
						this.subBlogFragment.setParams(args[0], args[1], args[2]);
					} else {
						this.subBlogFragment.setParams(args[0], args[1], "");
					}
					fragmentTransaction.add(R.id.main_container, subBlogFragment, "SubBlogFragment");
					newFragment = null;
				}
				if (newFragment != null && newFragment instanceof BlogDetailFragment) {
					this.hideFragments(fragmentTransaction, false);
					// Stored as "title|author|body"; the limit keeps any "|" in the body.
					String[] args = this.argStack.get(this.argStack.size() - 2).split("\\|", 3);
					this.blogDetailFragment = (BlogDetailFragment) fragmentManager.findFragmentByTag("BlogDetailFragment");
					if (this.blogDetailFragment != null) {
						fragmentTransaction.remove(this.blogDetailFragment);
					}
					fragmentTransaction.remove(newFragment);
					fragmentTransaction.commit();
					fragmentTransaction = fragmentManager.beginTransaction();
					this.blogDetailFragment = new BlogDetailFragment();
					this.blogDetailFragment.setMainActivity(this);
					// The three parts are the blogName, selection and articleId that
					// showBlogDetail joined.
					this.blogDetailFragment.setArticle(args[0], args[1], args[2]);
					fragmentTransaction.add(R.id.main_container, blogDetailFragment, "BlogDetailFragment");
					newFragment = null;
				}
				// Top-level screens are still attached, only hidden, so showing the stored
				// instance with the slide animation is enough.
				if (newFragment != null) {
					this.hideFragments(fragmentTransaction, true);
					fragmentTransaction.show(newFragment);
				}
				fragmentTransaction.commit();
				// All three lists shrink together, keeping their indexes aligned.
				this.fragmentStack.remove(this.fragmentStack.size() - 1);
				this.tagStack.remove(this.tagStack.size() - 1);
				this.argStack.remove(this.argStack.size() - 1);
				updateNavIcons();
			}
		}
	}

	/**
	 * Form used by every show method: hide everything with the slide animation.
	 */
	public void hideFragments(FragmentTransaction fragmentTransaction) {
		hideFragments(fragmentTransaction, true);
	}

	/**
	 * Adds a hide for each fragment found under a tag in fragmentTags to the caller's transaction,
	 * which the caller commits. It repaints the nav icons first, so currentTag must already name
	 * the screen being shown.
	 */
	public void hideFragments(FragmentTransaction fragmentTransaction, boolean resetAnim) {
		updateNavIcons();
		if (resetAnim) {
			// Custom animations apply to operations added after this call, so it comes before the
			// hides and the caller's later add or show.
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		for (int i = 0; i < fragmentTags.length; i++) {
			Fragment targetFragment = fragmentManager.findFragmentByTag(fragmentTags[i]);
			if (targetFragment != null) {
				fragmentTransaction.hide(targetFragment);
			}
		}
	}

	/**
	 * Used by top-level screens, which need no argument to be recreated.
	 */
	public void pushFragment(SherlockFragment fragment) {
		this.addToBackStack(fragment, null);
	}

	/**
	 * Records currentTag, so the caller sets it to the new screen's tag first, as every show
	 * method does.
	 */
	public void addToBackStack(SherlockFragment fragment, String arg) {
		this.fragmentStack.add(fragment);
		this.tagStack.add(currentTag);
		this.argStack.add(arg);
	}

	/**
	 * Detail screens always push a new entry, even over one of the same type, and any existing
	 * NewsDetailFragment is removed so one instance holds the tag. Only file is stored, so
	 * popBackStack rebuilds the article without sezione.
	 */
	public void showNewsDetail(String file, String sezione) {
		this.loadBanner("YOUR_AD_SPACE_ID");
		currentTag = "NewsDetailFragment";
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			this.hideFragments(fragmentTransaction);
			this.newsDetailFragment = (NewsDetailFragment) fragmentManager.findFragmentByTag("NewsDetailFragment");
			if (newsDetailFragment != null) {
				fragmentTransaction.remove(this.newsDetailFragment);
			}
			this.newsDetailFragment = new NewsDetailFragment();
			this.newsDetailFragment.setMainActivity(this);
			this.newsDetailFragment.setArticle(file, sezione);
			fragmentTransaction.add(R.id.main_container, newsDetailFragment, "NewsDetailFragment");
			fragmentTransaction.commit();
			this.addToBackStack(this.newsDetailFragment, file);
		}
	}

	public void showSubBlog(String blogName, String selection, String nickname) {
		this.loadBanner("YOUR_AD_SPACE_ID");
		currentTag = "SubBlogFragment";
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			this.hideFragments(fragmentTransaction);
			this.subBlogFragment = (SubBlogFragment) fragmentManager.findFragmentByTag("SubBlogFragment");
			if (subBlogFragment != null) {
				fragmentTransaction.remove(this.subBlogFragment);
			}
			this.subBlogFragment = new SubBlogFragment();
			this.subBlogFragment.setMainActivity(this);
			this.subBlogFragment.setParams(blogName, selection, nickname);
			fragmentTransaction.add(R.id.main_container, subBlogFragment, "SubBlogFragment");
			fragmentTransaction.commit();
			// The trailing "|" is dropped again by the unlimited split in popBackStack.
			this.addToBackStack(this.subBlogFragment, blogName + "|" + selection + "|" + nickname + "|");
		}
	}

	public void showSubSections(String blogName, String level, String defaultTitle, String url) {
		this.loadBanner("YOUR_AD_SPACE_ID");
		currentTag = "SubSectionsFragment";
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			this.hideFragments(fragmentTransaction);
			this.subSectionsFragment = (SubSectionsFragment) fragmentManager.findFragmentByTag("SubSectionsFragment");
			if (subSectionsFragment != null) {
				fragmentTransaction.remove(this.subSectionsFragment);
			}
			this.subSectionsFragment = new SubSectionsFragment();
			this.subSectionsFragment.setMainActivity(this);
			this.subSectionsFragment.setParams(blogName, level, defaultTitle, url);
			fragmentTransaction.add(R.id.main_container, subSectionsFragment, "SubSectionsFragment");
			fragmentTransaction.commit();
			// Joined in the order setParams takes them, which popBackStack relies on when
			// splitting them back.
			this.addToBackStack(this.subSectionsFragment, blogName + "|" + level + "|" + defaultTitle + "|" + url);
		}
	}

	public void showBlog() {
		this.loadBanner("YOUR_AD_SPACE_ID");
		// Top-level screens reuse the attached fragment if there is one and push only when coming
		// from another screen, so repeated taps do not grow the stack; the banner still reloads on
		// each tap because loadBanner runs before this check.
		if (!currentTag.equals("BlogFragment")) {
			currentTag = "BlogFragment";
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				this.hideFragments(fragmentTransaction);
				this.blogFragment = (BlogFragment) fragmentManager.findFragmentByTag("BlogFragment");
				if (this.blogFragment == null) {
					this.blogFragment = new BlogFragment();
					this.blogFragment.setMainActivity(this);
					fragmentTransaction.add(R.id.main_container, blogFragment, "BlogFragment");
				} else {
					fragmentTransaction.show(blogFragment);
				}
				fragmentTransaction.commit();
				this.pushFragment(this.blogFragment);
			}
		}
	}

	public void showBlogDetail(String blogName, String selection, String articleId) {
		this.loadBanner("YOUR_AD_SPACE_ID");
		currentTag = "BlogDetailFragment";
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		if (fragmentManager != null) {
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			this.hideFragments(fragmentTransaction);
			this.blogDetailFragment = (BlogDetailFragment) fragmentManager.findFragmentByTag("BlogDetailFragment");
			if (blogDetailFragment != null) {
				fragmentTransaction.remove(this.blogDetailFragment);
			}
			this.blogDetailFragment = new BlogDetailFragment();
			this.blogDetailFragment.setMainActivity(this);
			this.blogDetailFragment.setArticle(blogName, selection, articleId);
			fragmentTransaction.add(R.id.main_container, blogDetailFragment, "BlogDetailFragment");
			fragmentTransaction.commit();
			this.addToBackStack(this.blogDetailFragment, blogName + "|" + selection + "|" + articleId);
		}
	}

	public void showGallery() {
		this.loadBanner("YOUR_AD_SPACE_ID");
		if (!currentTag.equals("GalleryFragment")) {
			currentTag = "GalleryFragment";
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				this.hideFragments(fragmentTransaction);
				this.galleryFragment = (GalleryFragment) fragmentManager.findFragmentByTag("GalleryFragment");
				if (this.galleryFragment == null) {
					this.galleryFragment = new GalleryFragment();
					this.galleryFragment.setMainActivity(this);
					fragmentTransaction.add(R.id.main_container, galleryFragment, "GalleryFragment");
				} else {
					fragmentTransaction.show(galleryFragment);
				}
				fragmentTransaction.commit();
				this.pushFragment(this.galleryFragment);
			}
		}
	}

	public void showSections() {
		this.loadBanner("YOUR_AD_SPACE_ID");
		if (!currentTag.equals("SectionsFragment")) {
			currentTag = "SectionsFragment";
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				this.hideFragments(fragmentTransaction);
				this.sectionsFragment = (SectionsFragment) fragmentManager.findFragmentByTag("SectionsFragment");
				if (this.sectionsFragment == null) {
					this.sectionsFragment = new SectionsFragment();
					this.sectionsFragment.setMainActivity(this);
					fragmentTransaction.add(R.id.main_container, sectionsFragment, "SectionsFragment");
				} else {
					fragmentTransaction.show(sectionsFragment);
				}
				fragmentTransaction.commit();
				this.pushFragment(this.sectionsFragment);
			}
		}
	}

	public void showFavorites() {
		this.loadBanner("YOUR_AD_SPACE_ID");
		if (!currentTag.equals("FavoritesFragment")) {
			currentTag = "FavoritesFragment";
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				this.hideFragments(fragmentTransaction);
				this.favoritesFragment = (FavoritesFragment) fragmentManager.findFragmentByTag("FavoritesFragment");
				if (this.favoritesFragment == null) {
					this.favoritesFragment = new FavoritesFragment();
					this.favoritesFragment.setMainActivity(this);
					fragmentTransaction.add(R.id.main_container, favoritesFragment, "FavoritesFragment");
				} else {
					// An existing favorites fragment gets populateFavorites before it is shown
					// again; a newly added one does not get that call here.
					favoritesFragment.populateFavorites();
					fragmentTransaction.show(favoritesFragment);
				}
				fragmentTransaction.commit();
				this.pushFragment(this.favoritesFragment);
			}
		}
	}

	public void showHome() {
		// Home uses its own ad space, unlike every other screen.
		this.loadBanner("YOUR_HOME_AD_SPACE_ID");
		if (!currentTag.equals("HomeFragment")) {
			currentTag = "HomeFragment";
			FragmentManager fragmentManager = this.getSupportFragmentManager();
			if (fragmentManager != null) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
				this.hideFragments(fragmentTransaction);
				this.homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HomeFragment");
				if (this.homeFragment == null) {
					this.homeFragment = new HomeFragment();
					this.homeFragment.setMainActivity(this);
					fragmentTransaction.add(R.id.main_container, homeFragment, "HomeFragment");
				} else {
					fragmentTransaction.show(homeFragment);
				}
				fragmentTransaction.commit();
				this.pushFragment(this.homeFragment);
			}
		}
	}

	/**
	 * Register message receiver for push notifications
	 */
	public void registerPushReceivers() {
		// Registers only while K_NOTIFY is empty, the notifications-on value that
		// onOptionsItemSelected writes.
		if (RegistryPreferences.getRegistryString(getApplicationContext(), "K_NOTIFY").length() == 0) {
			// onCreate and onResume both get here; a receiver registered twice would get each
			// push twice, so any earlier registration is dropped first.
			unregisterPushReceivers();
			// Both actions are prefixed with this app's package name, so only broadcasts using
			// that prefix match.
			registerReceiver(messageReceiver, new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE"));
			registerReceiver(pushReceiver, new IntentFilter(getPackageName() + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
		}
	}
	
	/**
	 * Unregister receivers for push notifications
	 */
	public void unregisterPushReceivers() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; swallowing it lets this run from onPause, stopPush and registerPushReceivers
		// in any state.
		try 
		{
			unregisterReceiver(messageReceiver);
		}
		catch (Exception e) 
		{
			// pass.
		}
		try 
		{
			unregisterReceiver(pushReceiver);
		}
		catch (Exception e)
		{
			// pass.
		}
	}
	
	public void resumePush()
	{
		registerPushReceivers();
	}
	
	public void pausePush()
	{
		unregisterPushReceivers();
	}
	
	/**
	 * Registers receivers, starts the push client, then handles push extras on the launch intent.
	 * Called from onCreate and when the menu turns notifications on; a failure is logged and the
	 * receivers stay registered.
	 */
	public void startPush() {
		registerPushReceivers();
		try {
			PushManager pushManager = new PushManager(this, "YOUR_PUSH_APP_ID", "YOUR_GCM_SENDER_ID");
			pushManager.a(this);
			handlePushIntent(getIntent());
		} catch (Exception e) {
			Log.e("MainActivity", "onCreateNotification", e);
		}
	}
	
	/**
	 * Receivers are dropped before the push client call, so they are off even if that call throws.
	 */
	public void stopPush() {
		unregisterPushReceivers();
		try {
			PushManager pushManager = new PushManager(this, "YOUR_PUSH_APP_ID", "YOUR_GCM_SENDER_ID");
			pushManager.a();
		} catch (Exception e) {
			Log.e("MainActivity", "onDestroyNotification", e);
		}
	}
	
	/**
	 * On Home it finishes at once, whatever the stack holds; elsewhere popBackStack unwinds, and
	 * it finishes when one entry is left, as when the app opened on Favorites while offline.
	 */
	public void onBackPressed() {
		if (this.currentTag.equals("HomeFragment")) {
			this.finish();
		} else {
			this.popBackStack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getTracker().sendEvent(AppUtils.categoryHome, AppUtils.actionLoaded, AppUtils.messageHomeLoaded, 0L);
		// The button fields must be set before showHome or showFavorites, whose hideFragments call
		// repaints them.
		homeButton = (ImageView) findViewById(R.id.btn_home);
		homeButton.setOnClickListener(new HomeClickListener(this));
		favoritesButton = (ImageView) findViewById(R.id.btn_favorites);
		favoritesButton.setOnClickListener(new FavoritesClickListener(this));
		sectionsButton = (ImageView) findViewById(R.id.btn_sections);
		sectionsButton.setOnClickListener(new SectionsClickListener(this));
		galleryButton = (ImageView) findViewById(R.id.btn_gallery);
		galleryButton.setOnClickListener(new GalleriesClickListener(this));
		blogButton = (ImageView) findViewById(R.id.btn_blog);
		blogButton.setOnClickListener(new BlogsClickListener(this));
		// Without a network the first screen is Favorites instead of Home.
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			this.showFavorites();
		}
		else {
			this.showHome();
		}
		if (RegistryPreferences.getRegistryString(getApplicationContext(), "K_NOTIFY").length() == 0) {
			startPush();
		}
		else {
			stopPush();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item toggles notifications, since onPrepareOptionsMenu adds just one: an empty
		// K_NOTIFY becomes "OFF" and push stops, and any other value becomes empty and push
		// starts.
		if (RegistryPreferences.getRegistryString(getApplicationContext(), "K_NOTIFY").length() == 0) {
			Toast.makeText(this, "Notifiche disattivate", Toast.LENGTH_LONG).show();
			RegistryPreferences.putRegistryString(this, "K_NOTIFY", "OFF");
			stopPush();
		}
		else {
			Toast.makeText(this, "Notifiche attivate", Toast.LENGTH_LONG).show();
			RegistryPreferences.putRegistryString(this, "K_NOTIFY", "");
			startPush();
		}
		return super.onOptionsItemSelected(item);
	}

	public void onPause() {
		super.onPause();
		// Receivers are unregistered while paused; onResume registers them again only when
		// notifications are on.
		this.pausePush();
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared and rebuilt on each preparation so the single item's label matches the current
		// K_NOTIFY value.
		menu.clear();
		if (RegistryPreferences.getRegistryString(this, "K_NOTIFY").length() == 0) {
			menu.add("Disattiva Notifiche");
		}
		else {
			menu.add("Attiva Notifiche");
		}
		return super.onPrepareOptionsMenu(menu);
	}

	public void onResume() {
		super.onResume();
		this.resumePush();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

}
