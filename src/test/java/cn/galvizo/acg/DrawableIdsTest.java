package cn.galvizo.acg;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DrawableIdsTest {

	/** The code holds drawable ids as numbers: the generated R keeps every value R$drawable.java gives. */
	@Test
	public void generatedDrawablesKeepTheFirstCommitValues() throws Exception {
		String source = new String(Files.readAllBytes(Paths.get("src/main/java/cn/galvizo/acg/R$drawable.java")), StandardCharsets.UTF_8);
		Matcher m = Pattern.compile("int (\\w+) = 0x([0-9a-f]+);").matcher(source);
		int count = 0;
		while (m.find()) {
			assertEquals(m.group(1), Integer.parseInt(m.group(2), 16), R.drawable.class.getField(m.group(1)).getInt(null));
			count++;
		}
		assertEquals(405, count);
	}
}
