/*
 * Checks that RequestFactory's chapter entry carries the chapter type id, the configured "examapi"
 * host, the chapter path and the courseID, platformSource and pkey parameters. It also checks that
 * a failed auth answer resolves to jurisdiction 0.
 */
package questionbank.data.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obdera.framework.util.AppConfig;
import com.obdera.talvivel.user.response.StudyPackgeAuthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cache.CacheEntry;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QuestionBankRequestTest {

    @Test
    public void chapterRequestIsSignedAndGoesToExamHost() {
        CacheEntry entry = RequestFactory.getChapterRequest("301");
        assertEquals(RequestFactory.TYPE_CHAPTER, entry.getId().intValue());
        assertEquals(AppConfig.getInstance().getProperty("examapi"), entry.getKey());
        assertEquals(RequestFactory.CHAPTER_PATH, entry.getPath());
        assertEquals("301", entry.getReferences().get("courseID"));
        assertEquals("1", entry.getReferences().get("platformSource"));
        // pkey is only checked for presence, because its value is computed.
        assertNotNull(entry.getReferences().get("pkey"));
    }

    @Test
    public void failedAuthAnswerGivesNoRights() {
        // The failed answer carries only a code of -1 and a message, so the parsed object has no
        // data part.
        StudyPackgeAuthData failed = new com.google.gson.Gson().fromJson("{\"code\":-1,\"msg\":\"error\"}",
                StudyPackgeAuthData.class);
        assertEquals(0, RequestFactory.resolveJurisdiction(failed).getJurisdiction());
    }
}
