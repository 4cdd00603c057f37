/*
 * Plain holder for a contact's name, phone, email and department strings, inheriting from Marker;
 * only email has a getter, so the other three can be set but are not read back through this class.
 */
package com.soltatia.qimingdao.app.contact.model;

import com.soltatia.qimingdao.app.base.model.Marker;

public class ContactInfo extends Marker {

        private String name;
        private String phone;
        private String email;
        private String department;

        public String getEmail() {
            return email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setDepartment(String dept) {
            this.department = dept;
        }
}
