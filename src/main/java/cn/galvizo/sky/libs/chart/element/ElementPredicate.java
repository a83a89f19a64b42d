/*
 * Data queries: any data at all, index validity, data at an index.
 */
package cn.galvizo.sky.libs.chart.element;

public interface ElementPredicate {
	
	boolean hasData();
	boolean isValidIndex(int index);
	boolean hasDataAt(int index);
	
}
