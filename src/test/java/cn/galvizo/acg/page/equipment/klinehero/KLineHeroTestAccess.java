package cn.galvizo.acg.page.equipment.klinehero;

import android.view.View;

import cn.galvizo.acg.R;
import cn.galvizo.acg.input.FileUtils;

import java.io.File;
import java.io.FileInputStream;

import java.io.FileOutputStream;

/** Reaches the game page that KLineHeroModule opened, for EquipmentPagesTest. */
public class KLineHeroTestAccess {
	final KLineHeroPage page;

	public KLineHeroTestAccess(KLineHeroModule module) {
		page = (KLineHeroPage) module.getSupportFragmentManager().findFragmentById(R.id.frm_bg);
	}

	public boolean loaded() {
		return page.dataCount > 0 && page.progressView.getVisibility() == View.GONE;
	}

	/** Buys at the shown close, steps, sells at the next close: the two prices. */
	public float[] playBuyThenSell() {
		float buy = page.kLineElement.getLastItem().close;
		page.actionButton.performClick();
		float sell = page.kLineElement.getLastItem().close;
		page.sellButton.performClick();
		return new float[] { buy, sell };
	}

	/** Watches to the end of the round, then taps 再来一局. */
	public void playToEndAndRestart() throws InterruptedException {
		while (page.gameState != 2) page.sellButton.performClick();
		// the restart button takes a tap a second after the end
		Thread.sleep(1000);
		page.sellButton.performClick();
	}

	public boolean roundReady() {
		return page.gameState == 0 && loaded();
	}

	public boolean buyEnabled() {
		return page.actionButton.isEnabled();
	}

	public float score() {
		return page.getScore();
	}

	public int remaining() {
		return page.remainCount;
	}

	public boolean resultShown() {
		return page.resultView.getVisibility() == View.VISIBLE;
	}

	/** A well-formed game file whose MD5 is not the announced one is not played. */
	public boolean refusesFileWithOtherMd5() throws Exception {
		File file = new File(page.getContext().getCacheDir(), "other.dat");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(KLineHeroResultBuilder.create().setGoodsId(1).setFisrtClose(1000).build().N());
		}
		int goods = page.goodsId;
		page.fileMd5 = "0";
		new GameFileCallback(page).onSuccess(file.getPath());
		return page.goodsId == goods;
	}

	/** A file whose MD5 is the announced one but that does not parse: the page's tip tells. */
	public void readsUnparsableFile() throws Exception {
		File file = new File(page.getContext().getCacheDir(), "cut.dat");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[] { (byte) 0xff, (byte) 0xff });
		}
		try (FileInputStream in = new FileInputStream(file)) {
			page.fileMd5 = FileUtils.md5(in, file.length());
		}
		new GameFileCallback(page).onSuccess(file.getPath());
	}
}
