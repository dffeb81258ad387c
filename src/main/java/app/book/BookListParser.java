/*
 * Turns a JSON response string into a list of BookInfo entries when the top-level "code" is "1",
 * copying each element of data.bookList into a BookInfo field by field. Otherwise it writes the
 * server's "msg", or a fixed text when the JSON cannot be parsed, into the DataResult passed in
 * and returns null.
 */
package app.book;

import com.obdera.framework.net.callback.DataResult;
import com.obdera.framework.request.BaseParser;
import com.obdera.talvivel.home.entity.BookInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListParser extends BaseParser {

	@Override
	public List parse(DataResult errorInfo, String response) {
		List<BookInfo> bookList = null;
		try {
			JSONObject rootJsonobj = new JSONObject(response);
			String code = rootJsonobj.optString("code");
			if ("1".equals(code)) {
				JSONObject jsonObject = rootJsonobj.optJSONObject("data");
				if (jsonObject != null) {
					// The list is created before the array is checked, so a success response with
					// a missing or empty bookList yields an empty list rather than null.
					bookList = new ArrayList<BookInfo>();
					JSONArray bookListArrays = jsonObject.optJSONArray("bookList");
					if (bookListArrays != null && bookListArrays.length() > 0) {
						for (int i = 0; i < bookListArrays.length(); i++) {
							JSONObject jb = bookListArrays.optJSONObject(i);
							BookInfo bookInfo = new BookInfo();
							bookInfo.setAuthor(jb.optString("Author"));
							bookInfo.setOrderNum(jb.optString("OrderNum"));
							bookInfo.setPrice(jb.optString("Price"));
							bookInfo.setPicPath(jb.optString("PicPath"));
							bookInfo.setProductID(jb.optString("ProductID"));
							bookInfo.setProductName(jb.optString("ProductName"));
							bookInfo.setProductTypeID(jb.optString("ProductTypeID"));
							bookInfo.setBookPayUrl(jb.optString("bookPayUrl"));
							bookInfo.setRowNum(jb.optString("rowNum"));
							bookList.add(bookInfo);
						}
					}
				} else {
					errorInfo.setMessage(rootJsonobj.optString("msg"));
				}
			} else {
				errorInfo.setMessage(rootJsonobj.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorInfo.setMessage("非法的返回值");
		}
		// Null on every failure path, so callers can tell a failed load from an empty list by
		// checking for null.
		return bookList;
	}

}
