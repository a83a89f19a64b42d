/*
 * Holds the static di, cx and eg values that KLineHeroResult and KLineItem return from b_(). On
 * first load, the static block hands its data to di.a together with a KLineHeroDescriptorAssigner,
 * and that assigner fills the fields.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.eg;

public final class KLineHeroDescriptors
{

	public static di getDescriptor()
	{
		return fileDescriptor;
	}

	static di fileDescriptor;

	static cx klinesDescriptor;

	static eg klinesTable;

	static cx lineDescriptor;

	static eg lineTable;

	static
	{
		String[] descriptorData = { "" };
		dj assigner = new KLineHeroDescriptorAssigner();
		di.a(descriptorData, new di[] {}, assigner);
	}
}
