/*
 * Empty interface with no methods, usable only as a type tag.
 */
package cn.galvizo.sky.libs.widget;

public interface MarkerInterface {
}
