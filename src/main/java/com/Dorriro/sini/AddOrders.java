/*
 * Holds one basket line, a product (Urunler) plus a quantity, and provides helpers that act on a
 * shared list of such lines. The plus and minus handlers read the current count from a TextView,
 * then replace, add or remove the line whose product has the same object id, and write the new
 * count back. The totals methods sum quantities, or price times quantity, over that same list. The
 * TextView text is the source of the count, so it must hold an integer before either handler runs.
 */
package com.Dorriro.sini;

import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import parseLogin.Urunler;

public class AddOrders extends ActionBarActivity {
    private Urunler sepet;
    private int itemCount;


    /**
     * Sets product and quantity together; this is how a product gets its first line in the list.
     */
    public void siparisEkle(Urunler urun, int quantities){
        this.setSepet(urun);
        this.setItemCount(quantities);

    }

    /**
     * Bumps the counter field on the given activity, then calls invalidateOptionsMenu so the
     * options menu is rebuilt and can show the new count.
     */
    public void sepetSayaciArttir(SiparisPageActivity hp){

        hp.mNotificationsCount++;

        hp.invalidateOptionsMenu();
    }

    public int getItemCount(){
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public Urunler getSepet() {
        return sepet;
    }

    public void setSepet(Urunler sepet) {
        this.sepet = sepet;
    }

    @Override
    public String toString() {

        return this.getSepet().getName()+ " "+this.getItemCount()+" adet"+ this.getSepet().getPrice()+" tl";

    }

    /**
     * Increment handler, capped: it acts only when the current count is 14 or less, so the highest
     * value it writes is 15. A matching line is replaced by a new object with count+1; if none
     * matched, a new line is appended. Example: text "3" with the product already listed gives
     * quantity 4 and text "4".
     */
    public void siparisArttirBtn(ArrayList<AddOrders> orders, Urunler foods, TextView ordercounter){
        boolean urunVar=false;
        AddOrders order = new AddOrders();
        // Integer.valueOf throws NumberFormatException when the text is empty or not a number.
        int countF = Integer.valueOf(ordercounter.getText().toString());

        if(countF <= 14){

            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getSepet().getObjectId().equals(foods.getObjectId())) {
                    order.setItemCount(countF+1);
                    order.setSepet(foods);
                    orders.set(i, order);
                    urunVar = true;
                }
            }
            if (urunVar == false) {
                order.siparisEkle(foods, countF + 1);
                orders.add(order);
            }



            ordercounter.setText(String.valueOf(countF + 1));


        }


        // Prints every line's name and quantity to standard output, even when the cap stopped the
        // change.
        System.out.println("******************************");
        for(AddOrders o: orders){
            System.out.println("urun:"+o.getSepet().getName());
            System.out.println("adet:"+o.getItemCount());
        }




    }

    /**
     * Decrement handler. Above 1, the matching line is replaced with count-1. At exactly 1, the
     * matching line is removed and the text is set to "0". At 0 or below, only the dump runs.
     * Example: "2" gives quantity 1; a further tap removes the line.
     */
    public void siparisAzaltBtn(ArrayList<AddOrders> orders, Urunler foods, TextView ordercounter){

        int countF = Integer.valueOf(ordercounter.getText().toString());

        if(countF > 1){
            AddOrders order = new AddOrders();

            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getSepet().getObjectId().equals(foods.getObjectId())){
                    order.setItemCount(countF - 1);
                    order.setSepet(foods);
                    orders.set(i, order);
                }
            }
            ordercounter.setText(String.valueOf(countF-1));
        }else if(countF == 1){
            for(int i=0; i<orders.size(); i++) {
                if (orders.get(i).getSepet().getObjectId().equals(foods.getObjectId())){
                    orders.remove(i);
                }
            }
            ordercounter.setText("0");

        }


        System.out.println("******************************");
        for(AddOrders o: orders){
            System.out.println("urun:"+o.getSepet().getName());
            System.out.println("adet:"+o.getItemCount());
        }
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the list; the counter text is
     * reset first.
     */
    public void siparisSil(ArrayList<AddOrders> orders, int position, TextView counter){
        counter.setText("0");
        orders.remove(position);
    }

    /**
     * Returns 0 for an empty list.
     */
    public int toplamUrunAdet(ArrayList<AddOrders> o){
        int toplam =0;
        for(AddOrders order:o){
            toplam+=order.getItemCount();
        }
        return toplam;
    }

    public BigDecimal toplamSepetFiyat(ArrayList<AddOrders> o){
        BigDecimal toplam_fiyat = new BigDecimal(0);
        for(AddOrders order:o){
            // The double price goes through BigDecimal.valueOf, so the multiplication and sum are
            // exact decimal arithmetic.
            toplam_fiyat = toplam_fiyat.add(BigDecimal.valueOf(order.getSepet().getPrice()).multiply(BigDecimal.valueOf(order.getItemCount())));
        }

        // Rounds toward negative infinity at two decimals: 12.349 becomes 12.34, and an empty list
        // gives 0.00.
        return toplam_fiyat.setScale(2,BigDecimal.ROUND_FLOOR);
    }



}
