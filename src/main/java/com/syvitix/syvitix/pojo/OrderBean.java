/*
 * Wraps one order record under the ordervo field, and the outer object holds nothing else; ordervo
 * is null until set, and every getter returns the stored value without checks.
 */
package com.syvitix.syvitix.pojo;

public class OrderBean {
    private OrdervoBean ordervo;

    public OrdervoBean getOrdervo() {
        return ordervo;
    }

    public void setOrdervo(OrdervoBean ordervo) {
        this.ordervo = ordervo;
    }

    public static class OrdervoBean {
        private String orderNo;
        /**
         * Stored as a double and returned unchanged; it reads 0.0 when never set.
         */
        private double price;
        /**
         * The payment way and both times are plain strings with no parsing or checks.
         */
        private String payway;
        private String paytime;
        private String stoptime;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getPayway() {
            return payway;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getStoptime() {
            return stoptime;
        }

        public void setStoptime(String stoptime) {
            this.stoptime = stoptime;
        }
    }
}
