package cn.galvizo.acg.page.buyclub;

import cn.galvizo.acg.data.Pair;

import java.util.Comparator;

/**
 * Orders Pair objects by their Float second value. direction 1 sorts ascending and -1 descending.
 */
public class ValueComparator implements Comparator 
{

@Override
public int compare(Object arg0, Object arg1) 
{
    return compareValues((Pair) arg0,
                                    (Pair) arg1);
}

private int direction = 1;  // 1 升序,  -1 降序

public ValueComparator(int direction)
{
    this.direction = direction;
}

public int compareValues(Pair arg0, Pair arg1) {
    // Compares the float values, so equal values held in separate Float objects return 0.
    if (((Float) arg0.second).floatValue() == ((Float) arg1.second).floatValue()) {
        return 0;
    }
    return (Float) arg0.second > (Float) arg1.second ? direction : -direction;
    }
}
