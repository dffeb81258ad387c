/*
 * Rewrites paper HTML for offline display and builds the URLs used to fetch papers and images.
 * rewriteWithMap and rewrite share one pipeline. First, quoted image-like paths are resolved
 * against ucUrl and dirName; then <%...%> tags are removed, links and showchild divs are hidden,
 * and onMouseOver/onMouseOut pairs are dropped. rewriteWithMap also swaps each resolved URL for a
 * numbered file in cacheImageDir and returns the URL-to-file table. buildPaperUrl forms the
 * address of one paper node, and collectImageUrls maps absolute http image URLs to digest-named
 * local files.
 */
package app.paper.storage;

import com.obdera.framework.crypto.DigestUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlRewriter {


    /**
     * 批量替换图片路径为本地缓存路径，并返回图片地址与本地路径的对应表
     *
     * @param oldHtml
     * @param dirName
     * @param cacheImageDir
     * @param ucUrl
     * @return
     */
    public static HashMap<String, Object> rewriteWithMap(String oldHtml, String dirName,
                                                         String cacheImageDir, String ucUrl) {

        // Returns null when oldHtml or cacheImageDir is empty or when any step throws; otherwise
        // returns a map whose "html" entry holds the rewritten string and whose "map" entry maps
        // each image URL to its local path.
        try {
            if (StringUtils.isNotEmpty(oldHtml) && StringUtils.isNotEmpty(cacheImageDir)) {
                StringBuilder html = new StringBuilder(oldHtml);
                HashMap<String, Object> map = new HashMap<>();
                HashMap<String, String> imageMap = new HashMap<>();
                int i = 0;
                String replacePath = "";
                // Matches a double-quoted value ending in a three-character extension such as gif
                // or jpg. Group 2 is any leading run of ../, group 3 is its last ../ (null when
                // absent), and group 4 is the remaining path.
                Pattern p = Pattern.compile("\"(((\\.\\./)*)([^\"]+.[g|j][i|p][f|g]))\"");
                Matcher fixCode = p.matcher(html);
                while (fixCode.find()) {
                    // A value with a leading ../ becomes an empty, hidden attribute value and gets
                    // no cache entry.
                    if (fixCode.group(3) != null && fixCode.group(3) != "") {
                        replacePath = "\"\"  style=\"display:none\"";
                    } else {
                        // ./x keeps x minus its first character (replaceFirst treats "." as a
                        // regex) under ucUrl+dirName+/kcjzjy/. A path starting with / is appended
                        // to ucUrl, http(s) URLs are kept as they are, and any other path goes
                        // under ucUrl+dirName+/kcjzjy/.
                        if (fixCode.group(4).startsWith("./")) {
                            replacePath = ucUrl + dirName + "/kcjzjy/" + fixCode.group(4).replaceFirst(".", "");
                        } else if (fixCode.group(4).startsWith("/")) {
                            replacePath = ucUrl + fixCode.group(4);
                        } else if (fixCode.group(4).startsWith("http://") || fixCode.group(4).startsWith("https://")) {
                            replacePath = fixCode.group(4);
                        } else {
                            replacePath = ucUrl + dirName + "/kcjzjy/" + fixCode.group(4);
                        }
                        //如果imageMap里能获取到图片就获取名称返回，没有的话就构建一个
                        String imageUrl = replacePath;
                        if (imageMap.get(imageUrl) != null && imageMap.get(imageUrl) != "") {
                            replacePath = imageMap.get(imageUrl);
                        } else {
                            // The counter also counts hidden matches, so names can skip numbers: a
                            // hidden match followed by an image gives images1.gif. A repeated URL
                            // reuses its first name.
                            replacePath = cacheImageDir + "/images" + i + ".gif";
                            imageMap.put(imageUrl, replacePath);
                        }
                    }
                    int s = fixCode.start();
                    int e = fixCode.end();
                    //本地图片路径用单引号包裹
                    if (replacePath.contains(cacheImageDir)) {
                        html.replace(s, e, "'" + replacePath + "'");
                    } else {
                        html.replace(s, e, replacePath);
                    }
                    // The builder has changed length, so a fresh matcher scans it from the start;
                    // the loop ends once no double-quoted image value remains.
                    fixCode = p.matcher(html);
                    i++;
                }
                replacePath = html.toString();
                //去掉<%...%>标记
                p = Pattern.compile("<%[^%>]+%>");
                // This matcher scans the string as it was before the loop, while String.replace
                // removes every copy of each found text from the working string, so repeated tags
                // are gone after their first find.
                fixCode = p.matcher(replacePath);
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "");
                }
                //标签下的超链接失效并隐藏
                p = Pattern.compile("<[A|a] href=\"[^\"]+\"");
                fixCode = p.matcher(replacePath);
                // Any quoted href on an A or a tag becomes an empty, hidden href; the tag's other
                // attributes stay.
                while (fixCode.find()) {
                    replacePath = replacePath.replace(fixCode.group(),
                            "<A href=\"\" style=\"display:none\"");
                }
                //div隐藏
                p = Pattern.compile("<DIV class=showchild");
                fixCode = p.matcher(replacePath);
                // Only the exact text <DIV class=showchild matches, so lowercase or reordered
                // forms are left as they are.
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "<div class=showchild style=\"display:none\"");
                }
                //去掉OnMouSeover属性
                p = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"");
                fixCode = p.matcher(replacePath);
                // Handlers are removed only as an adjacent onMouseOver then onMouseOut pair
                // separated by one space.
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "");
                }
                map.put("html", replacePath);
                map.put("map", imageMap);
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("LictureUtil", e.toString());
        }
        return null;
    }


    /**
     * 替换图片路径
     *
     * @param oldHtml
     * @param dirName
     * @param ucUrl
     * @return
     */
    public static String rewrite(String oldHtml, String dirName, String ucUrl) {

        // Runs the same pipeline without local caching; it requires dirName instead of
        // cacheImageDir and returns "" rather than null for empty input or a failure.
        try {
            if (StringUtils.isNotEmpty(oldHtml) && StringUtils.isNotEmpty(dirName)) {
                StringBuilder html = new StringBuilder(oldHtml);
                String replacePath = "";
                Pattern p = Pattern.compile("\"(((\\.\\./)*)([^\"]+.[g|j][i|p][f|g]))\"");
                Matcher fixCode = p.matcher(html);
                while (fixCode.find()) {
                    if (fixCode.group(3) != null && fixCode.group(3) != "") {
                        replacePath = "\"\"  style=\"display:none\"";
                    } else {
                        if (fixCode.group(4).startsWith("./")) {
                            replacePath = ucUrl + dirName + "/kcjzjy/" + fixCode.group(4).replaceFirst(".", "");
                        } else if (fixCode.group(4).startsWith("/")) {
                            replacePath = ucUrl + fixCode.group(4);
                        } else if (fixCode.group(4).startsWith("http://") || fixCode.group(4).startsWith("https://")) {
                            replacePath = fixCode.group(4);
                        } else {
                            replacePath = ucUrl + dirName + "/kcjzjy/" + fixCode.group(4);
                        }
                    }
                    int s = fixCode.start();
                    int e = fixCode.end();
                    // Values built from ucUrl are single-quoted, while an absolute URL lacking
                    // ucUrl and the hidden placeholder are inserted as they are; either way the
                    // matched double quotes disappear, so the loop can end.
                    if (replacePath.contains(ucUrl)) {
                        html.replace(s, e, "'" + replacePath + "'");
                    } else {
                        html.replace(s, e, replacePath);
                    }
                    fixCode = p.matcher(html);
                }
                replacePath = html.toString();
                //去掉<%...%>标记
                p = Pattern.compile("<%[^%>]+%>");
                fixCode = p.matcher(replacePath);
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "");
                }
                //标签下的超链接失效并隐藏
                p = Pattern.compile("<[A|a] href=\"[^\"]+\"");
                fixCode = p.matcher(replacePath);
                while (fixCode.find()) {
                    replacePath = replacePath.replace(fixCode.group(),
                            "<A href=\"\" style=\"display:none\"");
                }
                //div隐藏
                p = Pattern.compile("<DIV class=showchild");
                fixCode = p.matcher(replacePath);
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "<div class=showchild style=\"display:none\"");
                }
                //去掉OnMouSeover属性
                p = Pattern.compile("onMouseOver=\"[^\"]+\" onMouseOut=\"[^\"]+\"");
                fixCode = p.matcher(replacePath);
                while (fixCode.find()) {
                    replacePath = replacePath
                            .replace(
                                    fixCode.group(),
                                    "");
                }
                return replacePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("LictureUtil", e.toString());
        }
        return "";
    }

    /**
     * Returns "" unless paperId and courseId are both non-empty, and paperId goes through
     * StringUtils.encode first. A new paper gives [KCJYGET,baseUrl,paperId,nodeId,ISNEW].
     * Otherwise the result is imageApi + courseId + "/kcjzjy/m" + paperId + ".shtm$$" + nodeId;
     * e.g. courseId c1, encoded paperId p7 and node n2 give imageApi followed by
     * c1/kcjzjy/mp7.shtm$$n2. A courseId containing the marker checked below uses .shtmx$$ and
     * replaces the first "class" in imageApi with "classx".
     */
    public static String buildPaperUrl(boolean isNewPaper, String imageApi,
                                       String courseId, String nodeId, String baseUrl, String paperId) {
        String targetUrl = "";
        if (StringUtils.isNotEmpty(paperId) && StringUtils.isNotEmpty(courseId)) {
            paperId = StringUtils.encode(paperId);
            if (isNewPaper) {
                targetUrl = "[KCJYGET," + baseUrl + "," + paperId + ","
                        + nodeId + ",ISNEW]";
            } else {
                if (courseId.contains("Netwangxiao")) {
                    imageApi = imageApi.replaceFirst("class", "classx");
                    paperId = "/kcjzjy/m" + paperId + ".shtmx$$";
                } else {
                    paperId = "/kcjzjy/m" + paperId
                            + ".shtm$$";
                }
                targetUrl = imageApi + courseId + paperId + nodeId;
            }
        }
        Logger.i("LictureUtil", isNewPaper + "后台讲义地址为" + targetUrl);
        return targetUrl;
    }

    /**
     * 查找字符串中的图片地址，并映射为以md5命名的本地路径
     *
     * @param line
     * @return
     */
    public static Map<String, String> collectImageUrls(String line, String paperRoot) {
        // Each URL maps to paperRoot + "/" + DigestUtils.md5(url) + ".gif"; repeats keep their
        // first entry, and text with no match gives an empty map.
        Map<String, String> imgs = new HashMap<>();

        String pattern = "[\"|']((http://)([^\"|^\']+.[g|j|G|J][i|p|I|P][f|g|F|G]))[\"|']";

        // 创建 Pattern 对象
        Pattern r = Pattern.compile(pattern);
        //现在创建 matcher 对象
        Matcher m = r.matcher(line);

        String md5Name = "";
        StringBuilder imageDir = new StringBuilder();
        String imgUrl = "";
        while (m.find()) {
            imgUrl = m.group(1);
            // 已收集过的地址跳过
            if (imgs.get(imgUrl) != null
                    && imgs.get(imgUrl) != "") {
                continue;
            }
            // E.g. paperRoot data/p and a URL whose digest is D yield data/p/D.gif.
            md5Name = DigestUtils.md5(imgUrl) + ".gif";
            imageDir.append(paperRoot).append("/").append(md5Name);

            imgs.put(imgUrl, imageDir.toString());
            imageDir.delete(0, imageDir.length()); // 清空
        }
        return imgs;
    }
}
