/*
 * Maps a request entry's numeric ID to a request style and a response class for the study module.
 * It is a lazily created singleton built on CoreRequestService. buildTask picks requestWithCookies
 * for IDs 28 and 35 and requestWithHeaders for every other handled ID, all through the shared
 * RequestHelper. buildFallback and getCacheState return null for every entry. IDs with no case,
 * such as 0, 30, 33, 34 or anything above 35, make buildTask return null.
 */
package study.network;

import cache.CacheEntry;
import cache.CacheState;
import com.obdera.talvivel.estudy.model.entity.BannerList;
import com.obdera.talvivel.estudy.model.entity.CourseDetailsInfo;
import com.obdera.talvivel.estudy.model.entity.CourseFaceBean;
import com.obdera.talvivel.estudy.model.entity.CreateOrderInfoList;
import com.obdera.talvivel.estudy.model.entity.DeleteShoppingCar;
import com.obdera.talvivel.estudy.model.entity.GetCourseAgreementData;
import com.obdera.talvivel.estudy.model.entity.GetLiveCourseInfo;
import com.obdera.talvivel.estudy.model.entity.GetLocationInfo;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForLbInfo;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseForZbInfo;
import com.obdera.talvivel.estudy.model.entity.GetMyCourseTypeInfo;
import com.obdera.talvivel.estudy.model.entity.GetMyOrderListInfo;
import com.obdera.talvivel.estudy.model.entity.GetReceiverAddressInfo;
import com.obdera.talvivel.estudy.model.entity.GoToPayInfo;
import com.obdera.talvivel.estudy.model.entity.InsertShippingAddressInfo;
import com.obdera.talvivel.estudy.model.entity.InsertUserAgreementData;
import com.obdera.talvivel.estudy.model.entity.IntoShoppingCar;
import com.obdera.talvivel.estudy.model.entity.JoinShoppingCar;
import com.obdera.talvivel.estudy.model.entity.ProductList;
import com.obdera.talvivel.estudy.model.entity.SaveTmAddressData;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataChapterList;
import com.obdera.talvivel.estudy.model.entity.StudyCourseDataInfoList;
import com.obdera.talvivel.estudy.model.entity.StudyMainEntrance;
import com.obdera.talvivel.estudy.model.entity.TeacherList;
import com.obdera.talvivel.estudy.model.entity.TypeListForExue;
import com.obdera.talvivel.estudy.model.entity.UpdateShippingAddressInfo;
import com.obdera.talvivel.live.model.entity.GetPlayLastPosition;
import com.obdera.talvivel.live.model.entity.LiveReplayRoomInfo;
import com.obdera.talvivel.live.model.entity.LiveRoomInfo;

import service.CoreRequestService;
import io.reactivex.Observable;

public class StudyApiClient extends CoreRequestService {

  /**
   * RequestHelper keeps the default buildCookies, so every request built here sends the entry's
   * references unchanged.
   */
  private RequestHelper helper=RequestHelper.getInstance();

  /**
   * The holder class delays creating the client until getInstance is first called.
   */
  private static class SingletonHolder {
    private static final StudyApiClient INSTANCE = new StudyApiClient();
  }

  public static StudyApiClient getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private StudyApiClient() {
  }

  /**
   * No fallback Observable is offered for any entry.
   */
  @Override protected Observable buildFallback(CacheEntry entry) {
    return null;
  }

  /**
   * No cache state is given for any entry.
   */
  @Override protected CacheState getCacheState(CacheEntry entry) {
    return null;
  }

  /**
   * Chooses by entry.getId(). For example, an entry with ID 3 gets a requestWithHeaders Observable
   * whose response string is parsed into TeacherList.
   */
  @Override
  protected Observable buildTask(CacheEntry entry) {
    // Starts as null, so an ID that matches no case is returned as null.
    Observable observable = null;
    switch (entry.getId()) {
      // ID 1 parses into TypeListForExue, the type that TypeListView receives.
      case 1:
        observable = helper.requestWithHeaders(entry, TypeListForExue.class);
        break;
      case 2:
        observable = helper.requestWithHeaders(entry, BannerList.class);
        break;
      case 3:
        observable = helper.requestWithHeaders(entry, TeacherList.class);
        break;
      // IDs 4 and 6 both parse into ProductList, so the two share one response shape.
      case 4:
        observable=helper.requestWithHeaders(entry,ProductList.class);
        break;
      case 5:
        observable=helper.requestWithHeaders(entry,StudyMainEntrance.class);
        break;
      case 6:
        observable=helper.requestWithHeaders(entry,ProductList.class);
        break;
      case 7:
        observable=helper.requestWithHeaders(entry,CourseDetailsInfo.class);
        break;
      // IDs 8, 9 and 10 cover the cart: join, list and delete responses.
      case 8:
        observable=helper.requestWithHeaders(entry,JoinShoppingCar.class);
        break;
      case 9:
        observable=helper.requestWithHeaders(entry,IntoShoppingCar.class);
        break;
      case 10:
        observable=helper.requestWithHeaders(entry,DeleteShoppingCar.class);
        break;
      case 11:
        observable=helper.requestWithHeaders(entry,CreateOrderInfoList.class);
        break;
      // IDs 12, 13 and 14 cover receiver addresses, location levels and inserting a shipping
      // address.
      case 12:
        observable=helper.requestWithHeaders(entry,GetReceiverAddressInfo.class);
        break;
      case 13:
        observable=helper.requestWithHeaders(entry,GetLocationInfo.class);
        break;
      case 14:
        observable=helper.requestWithHeaders(entry,InsertShippingAddressInfo.class);
        break;
      // IDs 15, 16 and 17 all parse into UpdateShippingAddressInfo.
      case 15:
        observable=helper.requestWithHeaders(entry,UpdateShippingAddressInfo.class);
        break;
      case 16:
        observable=helper.requestWithHeaders(entry,UpdateShippingAddressInfo.class);
        break;
      case 17:
        observable=helper.requestWithHeaders(entry,UpdateShippingAddressInfo.class);
        break;
      case 18:
        observable=helper.requestWithHeaders(entry,GetMyOrderListInfo.class);
        break;
      case 19:
        observable=helper.requestWithHeaders(entry,GetMyCourseTypeInfo.class);
        break;
      // IDs 20 and 21 parse into the Zb and Lb course lists, and IDs 22 and 23 into chapter and
      // material lists.
      case 20:
        observable=helper.requestWithHeaders(entry,GetMyCourseForZbInfo.class);
        break;
      case 21:
        observable=helper.requestWithHeaders(entry,GetMyCourseForLbInfo.class);
        break;
      case 22:
        observable=helper.requestWithHeaders(entry,StudyCourseDataChapterList.class);
        break;
      case 23:
        observable=helper.requestWithHeaders(entry,StudyCourseDataInfoList.class);
        break;
      // IDs 24 to 27 cover live course info, payment, replay room and live room responses.
      case 24:
        observable=helper.requestWithHeaders(entry,GetLiveCourseInfo.class);
        break;
      case 25:
        observable=helper.requestWithHeaders(entry,GoToPayInfo.class);
        break;
      case 26:
        observable=helper.requestWithHeaders(entry, LiveReplayRoomInfo.class);
        break;
      case 27:
        observable=helper.requestWithHeaders(entry, LiveRoomInfo.class);
        break;
      // ID 28 uses requestWithCookies, which sends with requestRaw and does not encrypt field
      // values.
      case 28:
        observable=helper.requestWithCookies(entry, GetPlayLastPosition.class);
        break;
      case 29:
        observable=helper.requestWithHeaders(entry, SaveTmAddressData.class);
        break;
      // There is no case for 30, so an entry with that ID gets null.
      case 31:
        observable=helper.requestWithHeaders(entry, GetCourseAgreementData.class);
        break;
      case 32:
        observable=helper.requestWithHeaders(entry, InsertUserAgreementData.class);
        break;
      // ID 35 also uses the cookie-style request and parses into CourseFaceBean.
      case 35:
        observable=helper.requestWithCookies(entry, CourseFaceBean.class);
        break;
    }
    return observable;
  }
}
