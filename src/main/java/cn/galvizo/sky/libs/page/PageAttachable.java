/*
 * Lets a view receive the Page that owns it, through attachPage.
 */
package cn.galvizo.sky.libs.page;

/**
 * A view that shows child pages (the page switchers); Page.registViewWithPage hands it its owner.
 */
public interface PageAttachable {
	void attachPage(Page page);
}
