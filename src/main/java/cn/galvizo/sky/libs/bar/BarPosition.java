/*
 * Four icon sides, whose ordinal values index a compound-drawable array.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Where a bar item's icon sits next to its text; the order matches TextView's compound drawables.
 */
public enum BarPosition {
	LEFT, TOP, RIGHT, BOTTOM
}
