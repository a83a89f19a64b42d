/*
 * Keeps the PageStack and the fragment back stack moving together: startPage pushes the record
 * before it commits the transaction, and onBackStackChanged removes records once their pages are
 * off the screen, then resumes the new top page. Pages are paused and resumed from here, key
 * presses and activity results are offered to the top page, and startModule opens further modules
 * with optional extras.
 */
package cn.galvizo.sky.libs.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.galvizo.sky.libs.page.Page;
import cn.galvizo.sky.libs.page.PageIntent;
import cn.galvizo.sky.libs.page.PageStack;

/**
 * Activity that shows pages in its container views and keeps them in a PageStack, in step with the
 * fragment back stack. Keys go to the top page first; results of started modules go to it too.
 * Order on create: receiveData(getIntent()), then initModule (by default initViews, initData).
 */
public class Module extends FragmentActivity implements FragmentManager.OnBackStackChangedListener {
	private PageStack pageStack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before receiveData and initModule run, so subclasses may start pages from them.
		pageStack = new PageStack(getSupportFragmentManager());
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		receiveData(getIntent());
		initModule();
	}

	public void receiveData(Intent intent) {
	}

	public void initModule() {
		initViews();
		initData();
	}

	public void initViews() {
	}

	public void initData() {
	}

	public void releaseModule() {
	}

	@Override
	protected void onDestroy() {
		// releaseModule runs before the super call, while the activity is still being destroyed.
		releaseModule();
		super.onDestroy();
	}

	public PageStack getPageStack() {
		return pageStack;
	}

	/**
	 * Adds the page to the container on top of the current page, which is paused (and hidden when
	 * it is in the same container). The back stack entry is named by the page's stack key.
	 */
	public void startPage(int containerId, PageIntent intent) {
		Page page = intent.getPage();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The enter animation plays on add and the exit animation on pop; 0 for the other two
		// means no animation.
		ft.setCustomAnimations(page.enterAnimation(), 0, 0, page.popExitAnimation());
		PageIntent top = pageStack.getTopPage();
		if (top != null) {
			top.getPage().dispatchPagePause(false);
			// A fragment's id is the id of its container, so only a page in the same container is
			// hidden; a page in another container stays visible but is paused.
			if (top.getPage().getId() == containerId) {
				ft.hide(top.getPage());
			}
		}
		// The arguments are set before the add, so the page's onCreateView reads them through
		// getArguments.
		page.setArguments(intent.getArguments());
		ft.add(containerId, page, page.getStackKey());
		ft.addToBackStack(page.getStackKey());
		// The record is pushed before the commit, which runs later; until then the page has no
		// content view, which is why onBackStackChanged leaves such records alone.
		pageStack.push(intent);
		ft.commit();
	}

	/**
	 * Starts the module's first page; code is the request code the module was started with, which
	 * the page answers through setResult and finish.
	 */
	public void showPage(int containerId, PageIntent intent, int code) {
		startPage(containerId, intent);
	}

	/**
	 * Goes back to the page of the intent's class when it is in the stack, else starts it.
	 */
	public void openPage(int containerId, PageIntent intent) {
		if (pageStack.isInStack(intent)) {
			pageStack.popPagesAbove(intent);
		} else {
			startPage(containerId, intent);
		}
	}

	/**
	 * Drops the records of popped pages (built, no longer added; a page whose transaction has not
	 * run yet keeps its record) and resumes the page now on top.
	 */
	@Override
	public void onBackStackChanged() {
		PageIntent top = pageStack.getTopPage();
		// Example: popping B off A leaves B not added but with a built view, so B's record is
		// removed, and A, now shown again, is resumed.
		while (top != null && !top.getPage().isAdded() && top.getPage().getContentView() != null) {
			pageStack.remove(top);
			top = pageStack.getTopPage();
		}
		if (top != null && top.getPage().isResumed() && !top.getPage().isHidden()) {
			top.getPage().dispatchPageResume(false);
		}
	}

	/**
	 * Called by page switchers when the page shown inside a page changes.
	 */
	public void notifyVisibilityChanged(PageIntent intent) {
		intent.getPage().dispatchUpdateBars();
	}

	public void startModule(Bundle extras, Class moduleClass) {
		startActivity(moduleIntent(extras, moduleClass));
	}

	public void startModule(Bundle extras, Class moduleClass, int requestCode) {
		startActivityForResult(moduleIntent(extras, moduleClass), requestCode);
	}

	private Intent moduleIntent(Bundle extras, Class moduleClass) {
		Intent intent = new Intent(this, moduleClass);
		if (extras != null) {
			intent.putExtras(extras);
		}
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PageIntent top = pageStack.getTopPage();
		if (top != null) {
			// A result with no data reaches the page as a null bundle.
			top.getPage().dispatchPageResult(requestCode, resultCode, data != null ? data.getExtras() : null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PageIntent top = pageStack.getTopPage();
		// The top page sees the key first; by default a Page handles back by finishing itself.
		if (top != null && top.getPage().onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
