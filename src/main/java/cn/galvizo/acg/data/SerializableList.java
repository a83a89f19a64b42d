/*
 * Package-private interface combining Serializable and List so BoundedList can declare both at
 * once; it adds no methods.
 */
package cn.galvizo.acg.data;

import java.io.Serializable;
import java.util.List;

interface SerializableList extends Serializable,List{

}
