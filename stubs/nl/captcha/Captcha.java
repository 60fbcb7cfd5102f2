/*
 * Stand-in for nl.captcha.Captcha, which no registry serves: it wraps a captcha of the served
 * cn.apiclub.tool:simplecaptcha package and hands the check on to it.
 */
package nl.captcha;

import java.io.Serializable;

public class Captcha implements Serializable {

	private static final long serialVersionUID = 1L;

	private cn.apiclub.captcha.Captcha captcha;

	public Captcha(cn.apiclub.captcha.Captcha captcha) {
		this.captcha = captcha;
	}

	public boolean isCorrect(String answer) {
		return captcha.isCorrect(answer);
	}
}
