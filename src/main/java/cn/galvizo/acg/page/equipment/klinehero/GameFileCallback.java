/*
 * Receives the path of a read game file, hashes it with FileUtils.md5, parses it into a
 * KLineHeroResult and deletes it. The page starts the game with that result only when the hash
 * equals page.fileMd5. A mismatch, any exception or a failed read shows a tip instead.
 */
package cn.galvizo.acg.page.equipment.klinehero;

import cn.galvizo.acg.input.AppLog;
import cn.galvizo.acg.input.FileReadCallback;
import cn.galvizo.acg.input.FileUtils;

import java.io.File;
import java.io.FileInputStream;

class GameFileCallback implements FileReadCallback
{
	final KLineHeroPage page;

	GameFileCallback(KLineHeroPage page)
	{
		this.page = page;
	}

	@Override
	public void onSuccess(String path)
	{
		try
		{
			File file = new File(path);
			// A missing file gets no tip and leaves the progress view showing.
			if (file.exists())
			{
				FileInputStream fis = new FileInputStream(file);
				String md5 = FileUtils.md5(fis, file.length());
				KLineHeroResult response = KLineHeroResult.parseFrom(fis);
				fis.close();
				// delete file
				file.delete();
				if (!md5.equals(page.fileMd5))
				{
					AppLog.log("KLinePage->receiveStartGame fileError");
					page.showTip("fileError");
				} else
				{
					page.responseStart(response);
					// responseStart runs on this thread first; the info refresh and hiding the
					// progress view are posted to the UI thread afterwards.
					page.getModule().runOnUiThread(new HideProgressRunnable(this));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			page.showTip("fileError");
		}
	}

	@Override
	public void onProgress(int progress)
	{
	}

	@Override
	public void onFailed()
	{
		page.showTip("");
	}
}
