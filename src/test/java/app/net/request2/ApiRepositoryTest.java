package app.net.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obdera.talvivel.user.response.BannerDataResponse;

import org.junit.Test;

import java.util.List;

/**
 * A banner answer becomes one response object with its pictures; an answer that is not JSON
 * gives no list, which ApiResponseHandler marks as failed, and an empty banner cache an empty
 * response.
 */
public class ApiRepositoryTest {

    @Test
    public void bannerAnswerIsParsedIntoOneResponse() {
        String json = "{\"code\":1,\"msg\":\"ok\",\"pictureList\":[{\"id\":7,\"imgurl\":\"http://img/a.png\"}]}";
        List list = new ApiRepository<BannerDataResponse>().parseBannerData(json);

        assertEquals(1, list.size());
        BannerDataResponse response = (BannerDataResponse) list.get(0);
        assertEquals(1, response.getCode());
        assertEquals("http://img/a.png", response.getPictureList().get(0).getImgurl());
    }

    @Test
    public void errorAnswerGivesNoList() {
        ApiRepository<Object> repository = new ApiRepository<>();
        assertNull(repository.parseSignIn("<html>502 Bad Gateway</html>"));
        assertNull(repository.parseBannerResponse("").getPictureList());
    }
}
