/*
 * Models a universal code generation request that carries extension info and the participant's
 * type and identifier. Its operation binds the request to the UNI_CODE_GEN_ACTION action and
 * parses the reply's result code into a UniversalGenCode.
 */
package com.alipay.android.phone.inside.api.model.universalcode;

import com.alipay.android.phone.inside.api.action.ActionEnum;
import com.alipay.android.phone.inside.api.model.BaseOpenAuthModel;
import com.alipay.android.phone.inside.api.model.IBizOperation;
import com.alipay.android.phone.inside.api.result.universalcode.UniversalGenCode;

/**
 * 通用码生成
 */
public class UniCodeGenModel extends BaseOpenAuthModel<UniversalGenCode> {

	@Override
	public IBizOperation<UniversalGenCode> getOperaion() {
		// A fresh anonymous operation with no state is returned on each call.
		return new IBizOperation<UniversalGenCode>() {
			@Override
			public ActionEnum getAction() {
				return ActionEnum.UNI_CODE_GEN_ACTION;
			}

			@Override
			public UniversalGenCode parseResultCode(String resultStatus, String resultCode) {
				// Only resultCode is parsed, and resultStatus has no effect on the result.
				return UniversalGenCode.parse(resultCode);
			}
		};
	}
	/**
	 * Values stay null until set, and the setters do no validation.
	 */
	private String extInfos;// 扩展信息

	private String institutionType;// 参与方类型

	private String institutionCode;// 参与方标识

	public String getExtInfos() {
		return extInfos;
	}
	public String getInstitutionCode() {
		return institutionCode;
	}
	public String getInstitutionType() {
		return institutionType;
	}
	public void setExtInfos(String extInfos) {
		this.extInfos = extInfos;
	}
	public void setInstitutionCode(String institutionCode) {
		this.institutionCode = institutionCode;
	}

	public void setInstitutionType(String institutionType) {
		this.institutionType = institutionType;
	}

}
