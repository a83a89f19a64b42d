/*
 * Identifies one legend cell by row and column; LegendLayer uses it as a map key.
 */
package cn.galvizo.sky.libs.chart.element;

class CellKey {
    final LegendLayer owner;
    int row = 0;
    int column = 0;

    public CellKey(LegendLayer owner, int row, int column) {
        this.owner = owner;
        this.row = row;
        this.column = column;
    }
    
    
}
