/*
 * Serves the question-bank screens by turning each request entry from RequestFactory into a
 * request whose answer is parsed into the class matching the entry's id. It is a lazily created
 * singleton built on CoreRequestService. It returns null for both the cache state and the
 * fallback, so it supplies neither of its own.
 */
package questionbank.data;

import com.obdera.talvivel.exam.entity.gson.PaperSecondThreeLevelBean;
import com.obdera.talvivel.exam.entity.gson.PointSecondThreeLevelBean;
import com.obdera.talvivel.questionbank.model.entity.ExportExamUrlData;
import com.obdera.talvivel.questionbank.model.entity.QZHomePageData;
import com.obdera.talvivel.questionbank.model.entity.QuestionCourseTypeBean;

import cache.CacheEntry;
import cache.CacheState;
import io.reactivex.Observable;
import questionbank.data.request.RequestFactory;
import service.CoreRequestService;
import study.network.RequestHelper;

/**
 * Data source of the question-bank screens: maps the id of a RequestFactory entry to the answer
 * class it parses into. It keeps no stored answers.
 */
public class QuestionBankDataSource extends CoreRequestService {

    /**
     * One shared RequestHelper sends every task with headers.
     */
    private final RequestHelper helper = RequestHelper.getInstance();

    /**
     * The holder class loads only on the first getInstance call, so the single instance is built
     * on first use, once, under the JVM's class-initialization lock.
     */
    private static class Holder {
        private static final QuestionBankDataSource INSTANCE = new QuestionBankDataSource();
    }

    public static QuestionBankDataSource getInstance() {
        return Holder.INSTANCE;
    }

    private QuestionBankDataSource() {
    }

    @Override
    protected CacheState getCacheState(CacheEntry entry) {
        return null;
    }

    /** Unknown ids get no task. */
    @Override
    protected Observable buildTask(CacheEntry entry) {
        // The id is the type the entry was built with in RequestFactory. For example, an entry
        // from getChapterRequest has id 2 and is parsed into PointSecondThreeLevelBean.
        switch (entry.getId()) {
            case RequestFactory.TYPE_COURSE:
                return helper.requestWithHeaders(entry, QuestionCourseTypeBean.class);
            case RequestFactory.TYPE_CHAPTER:
                return helper.requestWithHeaders(entry, PointSecondThreeLevelBean.class);
            case RequestFactory.TYPE_HOME_PAGE:
                return helper.requestWithHeaders(entry, QZHomePageData.class);
            case RequestFactory.TYPE_PAPER_INFO:
                return helper.requestWithHeaders(entry, PaperSecondThreeLevelBean.class);
            case RequestFactory.TYPE_DOWNLOAD_URL:
                return helper.requestWithHeaders(entry, ExportExamUrlData.class);
            default:
                return null;
        }
    }

    @Override
    protected Observable buildFallback(CacheEntry entry) {
        return null;
    }
}
