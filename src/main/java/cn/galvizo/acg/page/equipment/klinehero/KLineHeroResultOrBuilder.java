package cn.galvizo.acg.page.equipment.klinehero;

import com.a.a.fg;

public interface KLineHeroResultOrBuilder extends fg
{
}
