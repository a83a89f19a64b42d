/*
 * Describes a page to open: its class, its page instance, flags and arguments. Both constructors
 * that take a context link the page back to it. Two intents count as the same when their page
 * classes match.
 */
package cn.galvizo.sky.libs.page;

import android.os.Bundle;

public class PageIntent {
	private Class pageClass = null;
	private Page page = null;
	private int flags = 0;
	private Bundle arguments = null;

	public PageIntent() {

	}

	public PageIntent(PageContext context, Page page) {
		this.page = page;
		this.page.mLinkedContext = context;
		this.pageClass = page.getClass();
	}

	/**
	 * Creates the page through its no-argument constructor; if that fails, the exception is
	 * printed and the page stays null.
	 */
	public PageIntent(PageContext context, Class clazz) {
		pageClass = clazz;
		try {
			this.page = (Page) pageClass.newInstance();
			this.page.mLinkedContext = context;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	public void setArguments(Bundle bundle) {
		arguments = bundle;
	}

	public Bundle getArguments() {
		return arguments;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}

	public Class getPageClass() {
		return pageClass;
	}

	public Page getPage() {
		return page;
	}

	/**
	 * True for the same object or for any intent with the same page class; a null argument gives
	 * false.
	 */
	public boolean isSameIntent(PageIntent other) {
		boolean ret = false;
		if (other != null) {
			if (this == other)
				ret = true;
			else if (other.getPageClass() == pageClass)
				ret = true;
		}
		return ret;
	}

	public void setPrintLogEnabled(boolean enable) {
		if (page != null) {
			page.needPringLog(enable);
		}
	}

	public void setAnimationEnabled(boolean enable) {
		if (page != null) {
			page.setSupportAnimation(enable);
		}
	}

	@Override
	public String toString() {
		// Produces text such as "Page:<simple class name> Flags:<flags>".
		StringBuilder sb = new StringBuilder();
		sb.append("Page:");
		sb.append(page.getClass().getSimpleName());
		sb.append(" Flags:");
		sb.append(flags);
		return sb.toString();
	}

}
