/*
 * Its a() returns a KLineItem built by that class's constructor from the input and registry. Any
 * er thrown there reaches the caller.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.dt;
import com.a.a.er;
import com.a.a.fh;
import com.a.a.k;

/**
 * Parser of KLineItem: parses through its parsing constructor.
 */
public final class KLineItemParser extends fh
{

	@Override
	public Object a(k input, dt extensionRegistry) throws er
	{
		return new KLineItem(input, extensionRegistry);
	}
}
