// Stand-in for Renren's sign-in (no Renren server here): see AuthorizeActivity.
package com.ellazo.wxntd.util.share.renren;

import com.ellazo.wxntd.util.share.util.AuthorizeActivity;

/**
 * 人人网授权（stand-in，见 AuthorizeActivity）：成功后 Constant.renrenToken 有值，返回 RESULT_OK
 */
public class RenRenActivity extends AuthorizeActivity {

	@Override
	protected int getType() {
		return 3;
	}
}
