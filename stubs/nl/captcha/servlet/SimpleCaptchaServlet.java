/*
 * Stand-in for the captcha servlet of nl.captcha, which no registry serves: it builds a captcha
 * with the served cn.apiclub.tool:simplecaptcha package, keeps it in the session under
 * "simpleCaptcha" and writes its image as PNG.
 */
package nl.captcha.servlet;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import cn.apiclub.captcha.servlet.CaptchaServletUtil;
import nl.captcha.Captcha;

public class SimpleCaptchaServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		cn.apiclub.captcha.Captcha captcha = new cn.apiclub.captcha.Captcha.Builder(200, 50).addText().addBackground().addNoise().build();
		request.getSession().setAttribute("simpleCaptcha", new Captcha(captcha));
		CaptchaServletUtil.writeImage(response, captcha.getImage());
	}
}
