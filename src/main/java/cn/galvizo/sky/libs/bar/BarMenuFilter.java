/*
 * Receives the candidate item together with its position in the menu.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Decides whether a bar menu item may be selected; false vetoes the selection.
 */
public interface BarMenuFilter {
	boolean accept(int position, PageBarMenuEvent event);
}
