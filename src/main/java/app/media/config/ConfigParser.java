/*
 * Opens a zip archive and handles each file entry whose second path segment is "config.xml". It
 * decrypts that entry with DesBase64Decryptor and a fixed key, parses the result as an XML
 * Document, and maps it to a CwareConfig. parseZip walks the entries and gathers the results in
 * archive order, while parseDocument copies the first text of each known tag into a setter. Any
 * exception stops the walk. It is logged, the archive is closed, and the list is returned holding
 * whatever configs were read before the failure.
 */
package app.media.config;

import com.obdera.framework.crypto.DesBase64Decryptor;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StreamUtils;
import com.obdera.framework.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConfigParser {

	/**
	 * Returns null only for a null or empty path. Otherwise it always returns a list, which is
	 * empty when the archive cannot be opened or no entry matches.
	 */
	public static List<CwareConfig> parseZip(String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return null;
		}
		List<CwareConfig> cwareConfigList = new ArrayList<CwareConfig>();
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(filePath);
			Enumeration<? extends ZipEntry> e = zipFile.entries();
			ZipEntry zipEntry = null;
			while (e.hasMoreElements()) {
				zipEntry = (ZipEntry) e.nextElement();
				if (zipEntry.isDirectory()) {
				} else {
					String szName = zipEntry.getName();
					// Every file entry is opened, even one that does not match, and the inner
					// finally closes it before the next entry.
					InputStream inputStream = zipFile.getInputStream(zipEntry);
					try {
					// Only the second segment is compared: "course1/config.xml" matches, a
					// top-level "config.xml" gives one segment and is skipped, and
					// "a/b/config.xml" is skipped too.
					String[] tmppaths = szName.split("/");
					if (tmppaths.length > 1) {
						String key = tmppaths[1];
						if ("config.xml".equals(key)) {
							byte[] data = StreamUtils.readBytes(inputStream);
							byte dsedata[] = DesBase64Decryptor
									.decryptDesBase64(data, "YOUR_CONFIG_KEY");
							Document doc = StreamUtils.toDocument(dsedata);
							cwareConfigList.add(ConfigParser
									.parseDocument(doc));
						}
					}
					} finally {
						inputStream.close();
					}
				}
			}
		} catch (Exception e) {
			// This is reached on I/O, decryption, XML or NumberFormatException errors from any
			// entry, and no further entries are read after it.
			Logger.error("ConfigParser", "解析Config数组异常" + e.toString());
			e.printStackTrace();
		} finally {
			// zipFile is still null when the ZipFile constructor threw. Any failure while closing
			// is ignored.
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}
		}
		return cwareConfigList;
	}

	/**
	 * Each tag is searched anywhere under the root, and only the first match is used. If the tag
	 * is missing, item(0) returns null; if the element is empty, it has no first child. In either
	 * case the field keeps its default. Tag names are case-sensitive, so "CwareID" and "cwid" are
	 * matched exactly as written.
	 */
	private static CwareConfig parseDocument(Document document) {
		CwareConfig cwareConfig = new CwareConfig();
		Element element = document.getDocumentElement();
		Node node = null;
		node = element.getElementsByTagName("CwareID").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setCwareId(node.getFirstChild().getNodeValue());
		}
		node = element.getElementsByTagName("cwid").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setCwId(node.getFirstChild().getNodeValue());
		}

		node = element.getElementsByTagName("CwareName").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setCwareName(node.getFirstChild().getNodeValue());
		}

		node = element.getElementsByTagName("pathurl").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setPathUrl(node.getFirstChild().getNodeValue());
		}

		node = element.getElementsByTagName("VideoID").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setVideoId(node.getFirstChild().getNodeValue());
		}

		node = element.getElementsByTagName("VideoName").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setVideoName(node.getFirstChild().getNodeValue());
		}

		node = element.getElementsByTagName("PlayType").item(0);
		if (node != null && node.getFirstChild() != null) {
			// Text that is not a plain integer, such as " 2" or "", throws NumberFormatException,
			// which ends the whole parseZip walk.
			cwareConfig.setPlayType(Integer.parseInt(node.getFirstChild()
					.getNodeValue()));
		}

		node = element.getElementsByTagName("VideoUrl").item(0);
		if (node != null && node.getFirstChild() != null) {
			cwareConfig.setVideoUrl(node.getFirstChild().getNodeValue());
		}

		return cwareConfig;
	}
}
