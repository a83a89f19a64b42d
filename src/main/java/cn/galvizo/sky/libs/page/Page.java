/*
 * Layers a page lifecycle of its own over the Fragment one: state moves from UNCREATE to CREATE
 * when build runs, then between RESUMED and PAUSE through dispatchPageResume and
 * dispatchPagePause, which ignore repeated calls, and finally to DESTROY in onDestroy. The
 * Fragment callbacks feed those dispatchers through isPageVisible, and a page passes resume and
 * pause on to the children registered through setParent. Results travel from a started page back
 * to mLinkedContext when it finishes, and title bars are looked up by id along the parent chain
 * each time the page resumes.
 */
package cn.galvizo.sky.libs.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.galvizo.sky.libs.bar.PageBarMenu;
import cn.galvizo.sky.libs.bar.PageBarMenuEvent;
import cn.galvizo.sky.libs.bar.TitleBar;
import cn.galvizo.sky.libs.bar.ToolBar;
import cn.galvizo.sky.libs.module.Module;

/**
 * A screen. It is built once (receiveData, initPage, initData) when its view is first needed, either
 * as a fragment of a Module or through convertToView, and gets onPageResume/onPagePause as it
 * becomes visible or hidden. Child pages (of a page switcher or embedded views) follow their parent.
 * While resumed, the page fills each bound title bar through onCreatePageBarMenu.
 */
public abstract class Page extends Fragment implements PageContext {
	/**
	 * Receives this page's result on finish; startPageForResult sets it on the started page.
	 */
	PageContext mLinkedContext = null;
	/**
	 * Null until initPage calls setContentView; many checks treat null as "not built".
	 */
	View mContentView = null;

	private PageIntent pageIntent = null;
	private Page parent = null;
	private final List<Page> children = new ArrayList<Page>();
	private LayoutInflater inflater = null;
	private ViewGroup container = null;
	private PageState state = PageState.UNCREATE;
	private boolean supportAnimation = true;
	private boolean printLog = true;
	private final List<Integer> barIds = new ArrayList<Integer>();
	/**
	 * -1 means nobody asked for a result, so finish delivers none.
	 */
	private int requestCode = -1;
	private int resultCode = 0;
	private Bundle resultData = null;

	public Page() {
	}

	protected abstract void initPage();

	protected abstract void initData();

	protected void receiveData(Bundle args) {
	}

	protected void onPageResume() {
	}

	protected void onPagePause() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page is built only once; when the fragment's view is made again, the kept view is
		// first taken out of its old parent, since a View that has a parent cannot be added to
		// another.
		if (mContentView == null) {
			build(inflater, container, getArguments());
		} else if (mContentView.getParent() != null) {
			((ViewGroup) mContentView.getParent()).removeView(mContentView);
		}
		return mContentView;
	}

	private void build(LayoutInflater inflater, ViewGroup container, Bundle args) {
		// Kept so that setContentView(int) inflates with the caller's inflater and container.
		this.inflater = inflater;
		this.container = container;
		// receiveData runs first, so initPage already sees the arguments; initPage must set the
		// content view.
		receiveData(args);
		initPage();
		initData();
		state = PageState.CREATE;
	}

	/**
	 * Builds the page without a fragment transaction and returns its content view, e.g. to put it
	 * into a parent page's layout.
	 */
	public View convertToView(Page parent, LayoutInflater inflater, ViewGroup container, Bundle args) {
		// The parent is set before building, so getContext and getModule already work inside
		// initPage.
		setParent(parent);
		build(inflater, container, args);
		return mContentView;
	}

	protected void setContentView(int layoutRes) {
		LayoutInflater li = inflater != null ? inflater : LayoutInflater.from(getContext());
		// attachToRoot is false, so the container only supplies layout parameters.
		mContentView = li.inflate(layoutRes, container, false);
	}

	protected void setContentView(View view) {
		mContentView = view;
	}

	public View getContentView() {
		return mContentView;
	}

	public View findViewById(int id) {
		return mContentView != null ? mContentView.findViewById(id) : null;
	}

	/**
	 * The Activity, or for a page built by convertToView the inflater's or the parent's context.
	 */
	public Context getContext() {
		if (getActivity() != null)
			return getActivity();
		if (inflater != null)
			return inflater.getContext();
		return parent != null ? parent.getContext() : null;
	}

	public Module getModule() {
		if (getActivity() instanceof Module)
			return (Module) getActivity();
		if (parent != null)
			return parent.getModule();
		Context c = getContext();
		return c instanceof Module ? (Module) c : null;
	}

	/**
	 * The Module, which is told when the pages shown inside a page change.
	 */
	public Module getPageManager() {
		return getModule();
	}

	public Page getParent() {
		return parent;
	}

	public void setParent(Page parent) {
		this.parent = parent;
		if (parent != null && !parent.children.contains(this)) {
			parent.children.add(this);
		}
	}

	/* ---------------- visibility ---------------- */

	boolean isPageVisible() {
		// A page built by convertToView is not added, so the fragment state does not count for it;
		// it still needs a built view and a resumed parent. Example: a child of a paused parent is
		// never visible.
		return mContentView != null && getUserVisibleHint() && !isHidden() && (!isAdded() || isResumed())
				&& (parent == null || parent.state == PageState.RESUMED);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isPageVisible()) {
			dispatchPageResume(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses without the visibility test, since dispatchPagePause does nothing for a page that
		// is not resumed.
		dispatchPagePause(true);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			dispatchPagePause(false);
		} else if (isPageVisible()) {
			dispatchPageResume(false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the fragment is resumed the hint is only stored, and onResume applies it later.
		if (isResumed()) {
			if (isPageVisible()) {
				dispatchPageResume(false);
			} else {
				dispatchPagePause(false);
			}
		}
	}

	/**
	 * A page taken off the stack takes its switcher's pages along, the ones its pager detached too:
	 * left in the manager under their tags, they would be found again by the switcher of the next
	 * page of this class.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only on removal, so a page that stays in the manager keeps its children.
		if (isRemoving()) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			for (Page child : children) {
				if (child.isAdded() || child.isDetached()) {
					ft.remove(child);
				}
			}
			ft.commit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		state = PageState.DESTROY;
		if (parent != null) {
			// From here on, the parent no longer passes pause, resume or bar updates to this page.
			parent.children.remove(this);
		}
	}

	/**
	 * Resumes a built page that is not resumed yet: fills its bars, calls onPageResume and resumes
	 * its visible children.
	 */
	public void dispatchPageResume(boolean sameIntent) {
		if (state == PageState.RESUMED || mContentView == null) {
			return;
		}
		// State is set before the children are handled, because a child counts as visible only
		// while its parent is RESUMED.
		state = PageState.RESUMED;
		if (printLog) {
			Log.d("Page", getClass().getSimpleName() + " resume");
		}
		updateBars();
		onPageResume();
		updateChildren();
	}

	/**
	 * Pauses a resumed page and its children.
	 */
	public void dispatchPagePause(boolean sameIntent) {
		if (state != PageState.RESUMED) {
			return;
		}
		// Children are paused first, over a copy of the list, since their callbacks may change it.
		for (Page child : new ArrayList<Page>(children)) {
			child.dispatchPagePause(sameIntent);
		}
		state = PageState.PAUSE;
		if (printLog) {
			Log.d("Page", getClass().getSimpleName() + " pause");
		}
		onPagePause();
	}

	/**
	 * Fills the bars of a resumed page again and brings its children in step with their visibility.
	 */
	public void dispatchUpdateBars() {
		if (state == PageState.RESUMED) {
			updateBars();
			updateChildren();
		}
	}

	private void updateChildren() {
		// Example: a child that is not visible is paused, a resumed visible child refreshes its
		// bars, and a visible child that is not resumed yet is resumed.
		for (Page child : new ArrayList<Page>(children)) {
			if (!child.isPageVisible()) {
				child.dispatchPagePause(false);
			} else if (child.state == PageState.RESUMED) {
				child.dispatchUpdateBars();
			} else {
				child.dispatchPageResume(false);
			}
		}
	}

	public boolean needPauseAndResumeWhenSwitch() {
		return true;
	}

	/* ---------------- bars ---------------- */

	/**
	 * The title bar with this id gets this page's menu (bar index = order of binding) while the page
	 * is resumed. It is looked up in this page, then its parents, then the Module.
	 */
	public void bindBar(int barViewId) {
		barIds.add(barViewId);
	}

	private void updateBars() {
		// The loop index is the bar index handed to onCreatePageBarMenu and to
		// PageBarMenuListener.
		for (int i = 0; i < barIds.size(); i++) {
			View v = null;
			// The nearest page that holds the id wins; the Module's view tree is searched last.
			for (Page p = this; p != null && v == null; p = p.parent) {
				v = p.findViewById(barIds.get(i));
			}
			if (v == null && getModule() != null) {
				v = getModule().findViewById(barIds.get(i));
			}
			if (v instanceof TitleBar) {
				// A new menu is made each time; when onCreatePageBarMenu returns false, the bar
				// keeps whatever menu it had.
				PageBarMenu menu = new PageBarMenu();
				if (onCreatePageBarMenu(i, menu)) {
					((TitleBar) v).setMenu(menu);
					((TitleBar) v).setOnBarMenuItemSelectedListener(new PageBarMenuListener(this, i));
				}
			}
		}
	}

	/**
	 * Adds this page's tab to a tool bar (which may be null).
	 */
	public void registBar(ToolBar bar, PageBarMenuEvent item) {
		if (bar != null) {
			// The tab is added to the menu and given a view at once, without a refreshMenu.
			bar.addItem(item);
			bar.addItemView(item);
		}
	}

	/**
	 * Hands a page switcher its owning page.
	 */
	public void registViewWithPage(View view) {
		if (view instanceof PageAttachable) {
			((PageAttachable) view).attachPage(this);
		}
	}

	public boolean onCreatePageBarMenu(int barIndex, PageBarMenu menu) {
		return false;
	}

	public void onPageBarMenuItemSelected(int barIndex, PageBarMenuEvent event) {
	}

	protected View getPageBarMenuProgress() {
		return null;
	}

	/* ---------------- navigation ---------------- */

	public PageIntent getPageIntent() {
		if (pageIntent == null) {
			// Made on first use with whatever mLinkedContext holds at that moment, and kept
			// afterwards.
			pageIntent = new PageIntent(mLinkedContext, this);
		}
		return pageIntent;
	}

	/**
	 * Unique per page instance; the name of its back stack entry.
	 */
	public String getStackKey() {
		// Example: a hashCode of 255 gives the class name followed by "@ff".
		return getClass().getName() + "@" + Integer.toHexString(hashCode());
	}

	public boolean isAdded2Stack() {
		Module module = getModule();
		return module != null && module.getPageStack().isInStack(getPageIntent());
	}

	public void startPage(int containerId, PageIntent intent) {
		// Needs a Module; for a page that has none, this call throws.
		getModule().startPage(containerId, intent);
	}

	/**
	 * Starts the page in the container of this page's topmost parent.
	 */
	public void startPage(PageIntent intent) {
		Page root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		// The root's fragment id is its container id, so the new page goes where the top-level
		// page lives.
		startPage(root.getId(), intent);
	}

	/**
	 * The started page's setResult reaches this page's dispatchPageResult when it finishes.
	 */
	public void startPageForResult(int containerId, PageIntent intent, int requestCode) {
		// Both are set before the page is started, so its finish later knows where to send the
		// result.
		intent.getPage().mLinkedContext = this;
		intent.getPage().requestCode = requestCode;
		startPage(containerId, intent);
	}

	public void setResult(int resultCode, Bundle data) {
		// Only stored here; the result is delivered when finish runs.
		this.resultCode = resultCode;
		this.resultData = data;
	}

	public void dispatchPageResult(int reqCode, int resultCode, Bundle dataBundle) {
	}

	/**
	 * Hands new arguments to a page kept in the stack.
	 */
	public void dispatchNewIntent(PageIntent intent) {
		receiveData(intent.getArguments());
	}

	/**
	 * Delivers the result to the page that asked for it, then pops this page, or finishes the
	 * Module when this is its last page (a root page's result becomes the Module's).
	 */
	public void finish() {
		Module module = getModule();
		// The result is delivered before any pop, and even when the page has no Module.
		if (requestCode != -1 && mLinkedContext != null) {
			mLinkedContext.dispatchPageResult(requestCode, resultCode, resultData);
		}
		if (module == null) {
			return;
		}
		// Example: a module whose only page was started by showPage has one back stack entry, so
		// finishing that page finishes the Module with this page's result.
		if (module.getSupportFragmentManager().getBackStackEntryCount() > 1) {
			module.getPageStack().popPage(getPageIntent());
		} else {
			if (resultData != null) {
				module.setResult(resultCode, new Intent().putExtras(resultData));
			} else {
				module.setResult(resultCode);
			}
			module.finish();
		}
	}

	public void startModule(Bundle extras, Class moduleClass) {
		getModule().startModule(extras, moduleClass);
	}

	/**
	 * Back finishes the page; other keys are not handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}

	/* ---------------- options ---------------- */

	public void setSupportAnimation(boolean support) {
		supportAnimation = support;
	}

	public void needPringLog(boolean need) {
		printLog = need;
	}

	public int enterAnimation() {
		// 0 tells setCustomAnimations to use no animation.
		return supportAnimation ? android.R.anim.fade_in : 0;
	}

	public int popExitAnimation() {
		return supportAnimation ? android.R.anim.fade_out : 0;
	}
}
