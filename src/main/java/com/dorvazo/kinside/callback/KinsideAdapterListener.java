/*
 * Defines the result states and the six callbacks that carry them, each with a state and a
 * message. In Kinside the message is the failure text, a fixed success text, or, for PAY_SUCCESS,
 * the inner order id; Kinside sends only the init, user, pay and exit results.
 */
package com.dorvazo.kinside.callback;

/**
 * Kinside 向游戏报告渠道结果的接口。
 */
public interface KinsideAdapterListener {

	enum INITIALIZE_STATE {
		INIT_SUCCESS, INIT_FAILED
	}

	enum USER_STATE {
		LOGIN_SUCC, LOGIN_ERROR, LOGOUT_SUCC, LOGOUT_FAILED, SWITCH_ACCOUNT_SUCC, SWITCH_ACCOUNT_FAILED, USER_INITIATIVE_LOGOUT_SUCC
	}

	enum PAY_STATE {
		PAY_SUCCESS, PAY_SUBMIT, PAY_FAILED
	}

	enum ANTI_STATE {
		NOMESSAGE, NONAGE, ADULTHOOD
	}

	enum REAL_NAME_SIGNIN_STATE {
		REAL_NAME_SIGNIN_OVER
	}

	/** ENTER_BBS: 退出页面进入论坛; EXIT_GAME: 退出页面确认退出 */
	enum EXIT_STATE {
		ENTER_BBS, EXIT_GAME
	}

	void onInitializeResult(INITIALIZE_STATE e_state, String errMsg);

	void onUserState(USER_STATE e_state, String errMsg);

	void onPayResult(PAY_STATE e_state, String errMsg);

	void onAntiAddictionResult(ANTI_STATE e_state, String errMsg);

	void onRealNameSignInResult(REAL_NAME_SIGNIN_STATE e_state, String errMsg);

	void onExitResult(EXIT_STATE e_state, String errMsg);
}
