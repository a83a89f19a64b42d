package cn.galvizo.sky.libs;

/**
 * Class containing all of the attribute declarations
 *
 */
public final class AttrRes {

}
