package cn.galvizo.sky.libs.widget;

/**
 * 过滤列表项的接口，根据Item的位置判断是否需要阻止它的一些行为响应
 *
 *
 */
public interface ItemFilter {

    /**
     * 根据项的位置判断是否允许它响应某些行为
     * @return true表示允许相应，false表示不允许
     */
    public abstract boolean allow(int position);

}
