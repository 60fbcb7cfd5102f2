-- Tables, stored procedures and seed rows of the database "dot" (MariaDB).
-- The driver names a result column by its original name, not its alias, so every column the
-- code reads by name comes back under that name.

CREATE TABLE dot_user_status (
	status TINYINT PRIMARY KEY,
	description VARCHAR(50) NOT NULL
);

CREATE TABLE dot_users (
	username VARCHAR(50) PRIMARY KEY,
	password CHAR(32),
	first_name VARCHAR(100),
	last_name VARCHAR(100),
	email VARCHAR(150),
	status TINYINT NOT NULL REFERENCES dot_user_status (status)
);

CREATE TABLE dot_profiles (
	profile INT PRIMARY KEY,
	description VARCHAR(100) NOT NULL
);

CREATE TABLE dot_profile_permissions (
	profile INT NOT NULL REFERENCES dot_profiles (profile),
	permission INT NOT NULL,
	PRIMARY KEY (profile, permission)
);

-- A profile given on an object grants its permissions on that object; '' is every object.
CREATE TABLE dot_user_profiles (
	username VARCHAR(50) NOT NULL REFERENCES dot_users (username) ON DELETE CASCADE,
	profile INT NOT NULL REFERENCES dot_profiles (profile),
	object VARCHAR(100) NOT NULL DEFAULT '',
	PRIMARY KEY (username, profile, object)
);

CREATE TABLE dot_user_permissions (
	username VARCHAR(50) NOT NULL REFERENCES dot_users (username) ON DELETE CASCADE,
	permission INT NOT NULL,
	object VARCHAR(100) NOT NULL DEFAULT '',
	PRIMARY KEY (username, permission, object)
);

CREATE TABLE dot_user_logs (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	date_time DATETIME NOT NULL,
	ip_number VARCHAR(45),
	ip_number_num BIGINT,
	username VARCHAR(50),
	user_agent VARCHAR(250),
	action VARCHAR(100),
	action_data VARCHAR(250),
	KEY (date_time)
);

-- template_format and mail_vo_id are the names MailTemplateVO reads the content type and the
-- mail account under.
CREATE TABLE dot_email_templates (
	email_template INT PRIMARY KEY,
	name VARCHAR(100) NOT NULL,
	subject VARCHAR(200) NOT NULL,
	template_file VARCHAR(100) NOT NULL,
	template_content_type VARCHAR(4) NOT NULL,
	mail_account_id VARCHAR(50) NOT NULL,
	class VARCHAR(200),
	template_format VARCHAR(4) AS (template_content_type) VIRTUAL,
	mail_vo_id VARCHAR(50) AS (mail_account_id) VIRTUAL
);

CREATE TABLE dot_email_parameters (
	email_parameter INT PRIMARY KEY,
	email_key VARCHAR(50) NOT NULL,
	description VARCHAR(100)
);

CREATE TABLE dot_email_template_parameters (
	email_template INT NOT NULL REFERENCES dot_email_templates (email_template),
	email_parameter INT NOT NULL REFERENCES dot_email_parameters (email_parameter),
	PRIMARY KEY (email_template, email_parameter)
);

DELIMITER //

CREATE PROCEDURE sp_dot_LST_User(IN p_username VARCHAR(50))
BEGIN
	SELECT dot_users.username, dot_users.password, dot_users.first_name, dot_users.last_name,
		dot_users.email, dot_users.status, dot_user_status.description
	FROM dot_users JOIN dot_user_status ON dot_user_status.status = dot_users.status
	WHERE dot_users.username = p_username;
END //

-- -1 lists the users of every status.
CREATE PROCEDURE sp_dot_LST_Users(IN p_status SMALLINT)
BEGIN
	SELECT dot_users.username, dot_users.password, dot_users.first_name, dot_users.last_name,
		dot_users.email, dot_users.status, dot_user_status.description
	FROM dot_users JOIN dot_user_status ON dot_user_status.status = dot_users.status
	WHERE p_status = -1 OR dot_users.status = p_status;
END //

CREATE PROCEDURE sp_dot_LST_User_Status()
BEGIN
	SELECT status, description FROM dot_user_status ORDER BY status;
END //

CREATE PROCEDURE sp_dot_LST_Profiles()
BEGIN
	SELECT profile, description FROM dot_profiles ORDER BY profile;
END //

CREATE PROCEDURE sp_dot_LST_User_Profiles(IN p_username VARCHAR(50))
BEGIN
	SELECT dot_profiles.profile, dot_profiles.description, dot_user_profiles.object
	FROM dot_user_profiles JOIN dot_profiles ON dot_profiles.profile = dot_user_profiles.profile
	WHERE dot_user_profiles.username = p_username ORDER BY dot_profiles.profile;
END //

-- The permissions of the user's profiles, on the object each profile was given on, and those
-- given to the user alone.
CREATE PROCEDURE sp_dot_LST_User_Permissions(IN p_username VARCHAR(50))
BEGIN
	SELECT dot_profile_permissions.permission, dot_user_profiles.object
	FROM dot_user_profiles JOIN dot_profile_permissions ON dot_profile_permissions.profile = dot_user_profiles.profile
	WHERE dot_user_profiles.username = p_username
	UNION
	SELECT permission, object FROM dot_user_permissions WHERE username = p_username;
END //

CREATE PROCEDURE sp_dot_INS_User(IN p_username VARCHAR(50), IN p_first_name VARCHAR(100),
	IN p_last_name VARCHAR(100), IN p_email VARCHAR(150), IN p_status TINYINT)
BEGIN
	INSERT INTO dot_users (username, first_name, last_name, email, status)
	VALUES (p_username, p_first_name, p_last_name, p_email, p_status);
END //

CREATE PROCEDURE sp_dot_UPD_User(IN p_username VARCHAR(50), IN p_first_name VARCHAR(100),
	IN p_last_name VARCHAR(100), IN p_email VARCHAR(150), IN p_status TINYINT)
BEGIN
	UPDATE dot_users SET first_name = p_first_name, last_name = p_last_name, email = p_email,
		status = p_status
	WHERE username = p_username;
END //

CREATE PROCEDURE sp_dot_UPD_User_Password(IN p_username VARCHAR(50), IN p_password CHAR(32))
BEGIN
	UPDATE dot_users SET password = p_password WHERE username = p_username;
END //

CREATE PROCEDURE sp_dot_UPD_User_Status(IN p_username VARCHAR(50), IN p_status TINYINT)
BEGIN
	UPDATE dot_users SET status = p_status WHERE username = p_username;
END //

CREATE PROCEDURE sp_dot_INS_User_Profile(IN p_username VARCHAR(50), IN p_profile INT,
	IN p_object VARCHAR(100))
BEGIN
	INSERT INTO dot_user_profiles (username, profile, object) VALUES (p_username, p_profile, p_object);
END //

CREATE PROCEDURE sp_dot_DEL_User_Profiles(IN p_username VARCHAR(50))
BEGIN
	DELETE FROM dot_user_profiles WHERE username = p_username;
END //

CREATE PROCEDURE sp_dot_INS_User_Permission(IN p_username VARCHAR(50), IN p_permission INT,
	IN p_object VARCHAR(100))
BEGIN
	INSERT INTO dot_user_permissions (username, permission, object)
	VALUES (p_username, p_permission, p_object);
END //

CREATE PROCEDURE sp_dot_LST_Email_Template(IN p_email_template INT)
BEGIN
	SELECT email_template, name, subject, template_content_type, template_file, mail_account_id
	FROM dot_email_templates WHERE email_template = p_email_template;
END //

CREATE PROCEDURE sp_dot_UPD_Email_Template(IN p_email_template INT, IN p_subject VARCHAR(200),
	IN p_template_content_type VARCHAR(4), IN p_mail_account_id VARCHAR(50))
BEGIN
	UPDATE dot_email_templates SET subject = p_subject,
		template_content_type = p_template_content_type, mail_account_id = p_mail_account_id
	WHERE email_template = p_email_template;
END //

CREATE PROCEDURE sp_dot_INS_User_Log(IN p_date_time DATETIME, IN p_ip_number VARCHAR(45),
	IN p_ip_number_num BIGINT, IN p_username VARCHAR(50), IN p_user_agent VARCHAR(250),
	IN p_action VARCHAR(100), IN p_action_data VARCHAR(250), OUT p_id BIGINT)
BEGIN
	INSERT INTO dot_user_logs (date_time, ip_number, ip_number_num, username, user_agent, action,
		action_data)
	VALUES (p_date_time, p_ip_number, p_ip_number_num, p_username, p_user_agent, p_action,
		p_action_data);
	SET p_id = LAST_INSERT_ID();
END //

DELIMITER ;

INSERT INTO dot_user_status (status, description) VALUES
	(0, 'Uninitialized'), (1, 'Active'), (2, 'Blocked'), (3, 'Expired');

-- Permission 12 routes to the administration pages.
INSERT INTO dot_profiles (profile, description) VALUES (1, 'Administrator'), (2, 'User');
INSERT INTO dot_profile_permissions (profile, permission) VALUES (1, 12), (1, 1), (2, 1);

-- The administrator's password is "dotadmin".
INSERT INTO dot_users (username, password, first_name, last_name, email, status)
	VALUES ('admin', MD5('dotadmin'), 'Site', 'Administrator', 'admin@localhost', 1);
INSERT INTO dot_user_profiles (username, profile, object) VALUES ('admin', 1, '');

-- The mail account "main" is registered from the settings (dot.properties).
INSERT INTO dot_email_templates (email_template, name, subject, template_file,
	template_content_type, mail_account_id, class) VALUES
	(100, 'User activation', 'Activate your account', 'user_activation', 'TEXT', 'main',
		'com.selvotro.bo.BOSendEmailActivation'),
	(200, 'Password reset', 'Reset your password', 'password_reset', 'HTML', 'main',
		'com.selvotro.bo.BOResetPasswordRequest');

INSERT INTO dot_email_parameters (email_parameter, email_key, description) VALUES
	(1, '{FirstName}', 'First name of the user'),
	(2, '{LastName}', 'Last name of the user'),
	(3, '{Username}', 'Username'),
	(4, '{ActivationURL}', 'Link that activates the account'),
	(5, '{PasswordResetURL}', 'Link that resets the password');

INSERT INTO dot_email_template_parameters (email_template, email_parameter) VALUES
	(100, 1), (100, 2), (100, 3), (100, 4),
	(200, 1), (200, 2), (200, 3), (200, 5);
