/*
 * Runnable that applies one layer type, with a null Paint, to the sliding menu's content and menu
 * views. The secondary menu gets it too, but only when one exists.
 */
package cn.galvizo.sky.libs.widget;

class LayerTypeRunnable implements Runnable {
    final SlidingMenu menu;
	private final int layerType;
	LayerTypeRunnable(SlidingMenu menu, int layerType){
		this.menu = menu;
		this.layerType = layerType;
	}
	@Override
	public void run() {
        menu.getContent().setLayerType(layerType, null);
        menu.getMenu().setLayerType(layerType, null);
        if(menu.getSecondaryMenu() != null){
            menu.getSecondaryMenu().setLayerType(layerType, null);
        }
	}
}
