/*
 * Turns a tap on the sectioned push-message list into an action. The section's start offset and
 * the position inside it give a flat index into the page's items. That entry either shows a "no
 * details" tip or opens the info detail view.
 */
package cn.galvizo.acg.service.push;

import android.view.View;
import android.widget.AdapterView;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.widget.SectionItemClickListener;

import java.util.Map;

class PushItemClickListener extends SectionItemClickListener {

	final PushMessagePage page;

	PushItemClickListener(PushMessagePage page){
		this.page = page;
	}
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Plain taps go to the superclass; only the section-aware overload below does work here.
		super.onItemClick(parent, view, position, id);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int snapPosition, int position, long id) {
    	// section start offset plus the position inside the section
    	int index =(Integer) page.sectionStarts.get(snapPosition)+position;
    	Map map = (Map) page.items.get(index);
    	String url = (String)map.get("item_url");
    	// A missing or empty item_url means there is nothing to open, so only a tip is shown.
    	if(null==url || url.equals("")){
    		page.showTip("没有详细内容");
    	}else{

			AppLog.log("sky", "PushMessagePage->setOnItemClickListener -> gotoInfo");
    		// This stored string must parse as an int. Integer.valueOf throws on null or
    		// non-numeric text.
    		String  infoId= (String) map.get("item_index_in_lstinfo");
    		page.gotoInfo(page.infoList, Integer.valueOf(infoId),"key_infodetail_push_msg");
    	}
    }
}
