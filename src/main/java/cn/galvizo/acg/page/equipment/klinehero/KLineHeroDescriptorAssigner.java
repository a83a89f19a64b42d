/*
 * Fills KLineHeroDescriptors from the root di it receives: it stores the root, then takes the
 * first cx and the first cx nested in it, and builds an eg over each with their field names.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.cx;
import com.a.a.di;
import com.a.a.dj;
import com.a.a.dq;
import com.a.a.eg;

class KLineHeroDescriptorAssigner implements dj
{
	@Override
	public dq a(di root)
	{
		// The root is stored first because the next line reads it back through getDescriptor().
		KLineHeroDescriptors.fileDescriptor = root;
		KLineHeroDescriptors.klinesDescriptor = (cx) KLineHeroDescriptors.getDescriptor().d().get( 0);
		KLineHeroDescriptors.klinesTable = new eg(KLineHeroDescriptors.klinesDescriptor,
				new String[] { "KLines", "FisrtClose", "GoodsId" });
		KLineHeroDescriptors.lineDescriptor = (cx) KLineHeroDescriptors.klinesDescriptor.g().get( 0);
		KLineHeroDescriptors.lineTable = new eg(KLineHeroDescriptors.lineDescriptor,
				new String[] { "Datetime", "Price", "Open", "High", "", "Volume", "Amount" });
		return null;
	}
}
