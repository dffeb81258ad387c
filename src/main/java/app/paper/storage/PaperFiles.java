package app.paper.storage;

import app.course.model.TimePoint;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.List;

public class PaperFiles {


    /**
     * 目标文件不存在时创建并解压
     *
     * @param path
     */
    public static void extractIfMissing(String path, String extPath, String cwareId) {
        // extPath acts as a marker. It is created empty before extracting, so once it exists,
        // extraction is skipped. Both path and cwareId must be non-empty.
        try {
            if (StringUtils.isNotEmpty(path) && StringUtils.isNotEmpty(cwareId)) {
                File file = new File(extPath);
                if (!file.exists()) {
                    file.createNewFile();
                    FileUtils.extract(extPath, path, cwareId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 本机缓存试卷的时间节点
     *
     * @param timePoints
     * @param cacheDir
     */
    public static void saveTimeList(List<TimePoint> timePoints, String cacheDir) {
        try {
            FileUtils.mkdirs(cacheDir);
            String timeListPath = cacheDir + File.separator + "timepoint" + ".xml";

            File timeNodeFile = new File(timeListPath);
            // An existing timepoint.xml is never rewritten. With cacheDir "/c" the file is
            // "/c/timepoint.xml".
            if (!timeNodeFile.exists() && timePoints != null) {
                PaperXml.save(timePoints, timeNodeFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
