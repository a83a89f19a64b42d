/*
 * Item placement; the ordinal values index TitleBar's three side containers.
 */
package cn.galvizo.sky.libs.bar;

/**
 * Where a title bar item sits.
 */
public enum PageBarGravity {
	LEFT, CENTER, RIGHT
}
