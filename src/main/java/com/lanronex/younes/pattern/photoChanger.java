/*
 * Lets the user customise the lock screen. Tapping one of nine node images opens a square oval
 * crop; the result is saved to internal storage, and its path is stored under that node's "img"
 * key, which PatternAdapter reads back. Tapping the time, date or message text opens a dialog for
 * colour, size and, for the message only, its wording, which is written through AppAdapter when
 * the complete button is pressed. Fields selected and selectedImgNumber carry the tapped node from
 * the click to onActivityResult, while SelectedText, SelectedSize and SelectedColor carry the
 * tapped text into the dialog and on to ManageEditingResult. Colours are kept as numbers and
 * turned into colour resources by getColorForNumber.
 */
package com.lanronex.younes.pattern;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class photoChanger extends AppCompatActivity {

   /**
    * v1 to v9 show nodes 1 to 9; selected is the one whose picture a finished crop replaces.
    */
   ImageView v1, v2, v3, v4, v5, v6, v7, v8, v9 , selected;
    TextView time, date, message , SelectedText;

    /**
     * The three sizes mirror what AppAdapter stores. SelectedSize and SelectedColor are working
     * copies for the text currently being edited, with the colour held as a number that the
     * swatches set from 1 to 10.
     */
    int TimeSize , DateSize , MsgSize ,SelectedSize, SelectedColor;
    /**
     * Holds 1 to 9 after a node image is tapped, and -1 before that. onActivityResult uses it to
     * name the saved file and the "img" key. onSaveInstanceState keeps it across recreation.
     */
    int selectedImgNumber = -1;
    /**
     * Text of the view being edited; it is updated as the message is typed and passed on when
     * editing completes.
     */
    String txtSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_changer);


        v1 = (ImageView) findViewById(R.id.img1);
        v2 = (ImageView) findViewById(R.id.img2);
        v3 = (ImageView) findViewById(R.id.img3);
        v4 = (ImageView) findViewById(R.id.img4);
        v5 = (ImageView) findViewById(R.id.img5);
        v6 = (ImageView) findViewById(R.id.img6);
        v7 = (ImageView) findViewById(R.id.img7);
        v8 = (ImageView) findViewById(R.id.img8);
        v9 = (ImageView) findViewById(R.id.img9);

        // A crop may still be open when the activity is recreated, so the tapped node is restored.
        if (savedInstanceState != null)
            selectedImgNumber = savedInstanceState.getInt("selectedImgNumber", -1);
        // Restores the view for the saved number; for example, 4 picks v4 at array index 3. At -1,
        // selected stays null until a node is tapped.
        if (selectedImgNumber > 0)
            selected = new ImageView[]{v1, v2, v3, v4, v5, v6, v7, v8, v9}[selectedImgNumber - 1];

        // Nodes without a saved image keep whatever picture the layout gives them.
        Bitmap image = PatternAdapter.getImgForPattern(1, this);
        if (image != null)
            v1.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(2, this);
        if (image != null)
            v2.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(3, this);
        if (image != null)
            v3.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(4, this);
        if (image != null)
            v4.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(5, this);
        if (image != null)
            v5.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(6, this);
        if (image != null)
            v6.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(7, this);
        if (image != null)
            v7.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(8, this);
        if (image != null)
            v8.setImageBitmap(image);

        image = PatternAdapter.getImgForPattern(9, this);
        if (image != null)
            v9.setImageBitmap(image);


        // Every node listener records both the view and its number before starting the crop.
        // onActivityResult needs the view to show the result and the number for the file name and
        // key.
        v1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v1;
                selectedImgNumber = 1;
                ShowImageChanger();
            }
        });

        v2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = v2;
                selectedImgNumber = 2;
                ShowImageChanger();
            }
        });


        v3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = v3;
                selectedImgNumber = 3;
                ShowImageChanger();
            }
        });


        v4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = v4;
                selectedImgNumber = 4;
                ShowImageChanger();
            }
        });


        v5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = v5;
                selectedImgNumber = 5;
                ShowImageChanger();
            }
        });


        v6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v6;
                selectedImgNumber = 6;
                ShowImageChanger();
            }
        });


        v7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selected = v7;
                selectedImgNumber = 7;
                ShowImageChanger();
            }
        });


        v8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v8;
                selectedImgNumber = 8;
                ShowImageChanger();
            }
        });


        v9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = v9;
                selectedImgNumber = 9;
                ShowImageChanger();
            }
        });


        time = (TextView) findViewById(R.id.time);
        date = (TextView) findViewById(R.id.date);
        message = (TextView) findViewById(R.id.message);
        // UpdateColors runs only after the three text views are found, because it sets colours on
        // them.
        UpdateColors();

        // Sizes are loaded into fields so that a tapped text starts its editor at the stored size.
        MsgSize = AppAdapter.getMsgSize(this);
        DateSize = AppAdapter.getDateSize(this);
        TimeSize = AppAdapter.getTimeSize(this);

        time.setTextSize(TimeSize);
        date.setTextSize(DateSize);
        message.setTextSize(MsgSize);
        message.setText(AppAdapter.getMsg(this));


        // Each text listener copies that text's stored size and colour number into the working
        // fields before ShowEditor reads them.
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedText = time;
                SelectedSize = TimeSize;
                SelectedColor = AppAdapter.getTimeColor(photoChanger.this);

                ShowEditor();
            }
        });

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedText = date;
                SelectedColor = AppAdapter.getDateColor(photoChanger.this);
                SelectedSize = DateSize;

                ShowEditor();
            }
        });


        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedText = message;
                SelectedColor = AppAdapter.getMsgColor(photoChanger.this);
                SelectedSize = MsgSize;

                ShowEditor();


            }
        });
    }

/**
 * Starts the cropper library's activity with a 1:1 oval crop. Its result comes back through
 * onActivityResult with the cropper's request code.
 */
public void ShowImageChanger()
{
    CropImage.activity(null)
            .setGuidelines(CropImageView.Guidelines.ON)
            .setAspectRatio(1,1)
            .setBorderCornerThickness(2)
            .setBorderLineColor(Color.WHITE)
            .setCropShape(CropImageView.CropShape.OVAL)
            .start(this);
            }


    /**
     * Runs once the crop screen closes. selectedImgNumber must still hold the tapped node here,
     * which is why it is saved across recreation.
     */
    @Override
    protected void onActivityResult(int requestCode , int resultCode , Intent data)
    {
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before the result code check so both the success and error branches can use it.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    // Decodes the cropped image from the returned URI and passes it through
                    // ImageUtils.getCroppedBitmap before saving.
                    Bitmap croppedBitmap = ImageUtils.getCroppedBitmap(MediaStore.Images.Media.getBitmap(this.getContentResolver(), result.getUri()));

                    // For node 3 the file name is "3img_". The returned value, joined with "/" and
                    // that name, is what goes under key "img3", where
                    // PatternAdapter.getImgForPattern(3) looks it up.
                    String img = ImageUtils.saveToInternalStorage(croppedBitmap, selectedImgNumber + "img_", this);
                    img = img + "/" + selectedImgNumber + "img_";
                    Log.e("saved path", img);
                    // The node preview changes only once saving has got this far; any exception
                    // thrown earlier skips it.
                    selected.setImageBitmap(croppedBitmap);
                    prefloader.SavePrefString("img" + selectedImgNumber, img, this);

                } catch (Exception e) {
                    Log.e("Exception result", e.getMessage());
                    Toast.makeText(this, "Cropping failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    // Returning here keeps the success toast from showing after a failure.
                    return;
                }

                Toast.makeText(this, "Cropping successful, Sample: " + result.getUri().toString(), Toast.LENGTH_LONG).show();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Error result from the cropper; any other result code, such as a cancel, shows
                // nothing.
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key that onCreate reads back, so the tapped node survives recreation
        // while a crop is open.
        outState.putInt("selectedImgNumber", selectedImgNumber);
    }


    /**
     * Builds a modal editor for SelectedText. Colour and size changes act only on the working
     * fields and previews; only the complete button saves them, through ManageEditingResult.
     */
    public void ShowEditor()
    {

        txtSelected= SelectedText.getText().toString();


        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the complete button is the only way the code closes the dialog.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.edit_text_layout);

        Button pluse = (Button) dialog.findViewById(R.id.pluse);
        Button moin = (Button) dialog.findViewById(R.id.moin);
        final Button normal = (Button) dialog.findViewById(R.id.normal);

        Button complete = (Button) dialog.findViewById(R.id.complete);

        final TextView msg = (TextView) dialog.findViewById(R.id.text_view);
        final EditText msgE = (EditText) dialog.findViewById(R.id.editText);

        // The preview starts in the colour the tapped text currently shows, not one looked up from
        // the stored number.
        msg.setTextColor(SelectedText.getTextColors());
        msgE.setTextColor(SelectedText.getTextColors());



        ImageView cl1 = (ImageView)dialog.findViewById(R.id.cl1);
        ImageView cl2 =(ImageView) dialog.findViewById(R.id.cl2);
        ImageView cl3 = (ImageView)dialog.findViewById(R.id.cl3);
        ImageView cl4 = (ImageView)dialog.findViewById(R.id.cl4);
        ImageView cl5 = (ImageView)dialog.findViewById(R.id.cl5);
        ImageView cl6 = (ImageView)dialog.findViewById(R.id.cl6);
        ImageView cl7 = (ImageView)dialog.findViewById(R.id.cl7);
        ImageView cl8 = (ImageView)dialog.findViewById(R.id.cl8);
        ImageView cl9 = (ImageView)dialog.findViewById(R.id.cl9);
        ImageView cl10 = (ImageView)dialog.findViewById(R.id.cl10);

        // Each swatch n sets SelectedColor to n and tints both previews with the matching cl
        // colour resource. getColorForNumber uses the same pairing when the number is read back.
        cl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 1;
                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl1));
                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl1));

            }
        });

        cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 2;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl2));
                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl2));


            }
        });

        cl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 3;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl3));
                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl3));

            }
        });

        cl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 4;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl4));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl4));




            }
        });

        cl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 5;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl5));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl5));


            }
        });

        cl6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 6;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl6));
                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl6));


            }
        });

        cl7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 7;


                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl7));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl7));

            }
        });

        cl8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 8;


                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl8));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl8));


            }
        });

        cl9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 9;

                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl9));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl9));



            }
        });

        cl10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedColor = 10;
                msg.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl10));

                msgE.setTextColor(ContextCompat.getColor(photoChanger.this, R.color.cl10));


            }
        });




        msg.setText(txtSelected);
        msg.setTextSize(SelectedSize);


        msgE.setText(txtSelected);
        msgE.setTextSize(SelectedSize);


        // The message gets the editable field and the other two get only the preview, so the
        // wording of time and date is not changed here.
        if (SelectedText.equals(message))
            msg.setVisibility(View.GONE);

        else
            msgE.setVisibility(View.GONE);

        msgE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps txtSelected and the preview in step with typing; this is the text that
                // complete saves.
                txtSelected = s.toString();
                msg.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Passes the working colour, size and text on; until this point nothing has been
                // written to AppAdapter.
                ManageEditingResult(SelectedColor , SelectedSize , txtSelected);

                dialog.dismiss();

            }
        });


        moin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shrinks by 2 while above 10; for example, 12 becomes 10 and further taps do
                // nothing. The on-screen text changes at once, before complete is pressed.
                if (SelectedSize > 10) {

                    SelectedSize-=2;
                    SelectedText.setTextSize(SelectedSize);
                    msg.setTextSize(SelectedSize);
                    msgE.setTextSize(SelectedSize);

                }

            }
        });

        pluse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Grows by 2 while below 120; for example, 118 becomes 120 and then stops. An odd
                // start such as 119 ends at 121.
                if (SelectedSize < 120) {
                    SelectedSize+=2;
                    SelectedText.setTextSize(SelectedSize);
                    msg.setTextSize(SelectedSize);
                    msgE.setTextSize(SelectedSize);

                }

            }
        });

        dialog.show();

    }

    /**
     * Finds which text is being edited by comparing SelectedText with the three fields. It stores
     * colour and size for that text and updates the matching size field so the next edit starts
     * from it. Only the message branch stores text.
     */
    public void ManageEditingResult(int color , int size , String msg )
    {

        if (SelectedText.equals(time))
        {
            AppAdapter.setTimeColor(color, this);
            AppAdapter.setTimeSize(size , this);
            TimeSize = size;

        } else if (SelectedText.equals(date))
        {
         AppAdapter.setDateColor(color, this);
            AppAdapter.setDateSize(size, this);
            DateSize = size;

        } else if (SelectedText.equals(message))
        {
            AppAdapter.setMsgColor(color, this);
            AppAdapter.setMsgSize(size , this);
            // Stores the message text; when called from the complete button, msg carries the same
            // text.
            AppAdapter.setMsg(txtSelected, this);
            AppAdapter.setMsg(msg , this);

            message.setText(txtSelected);
            MsgSize = size;
        }

        // Reapplies all three colours from the stored numbers so the new colour shows on the main
        // screen.
        UpdateColors();
    }

    public void UpdateColors()
    {


        int clr = AppAdapter.getDateColor(this);
        date.setTextColor(getColorForNumber(clr));


         clr = AppAdapter.getTimeColor(this);
         time.setTextColor(getColorForNumber(clr));


         clr = AppAdapter.getMsgColor(this);
         message.setTextColor(getColorForNumber(clr));


    }

    /**
     * Maps 1 to 10 to colour resources cl1 to cl10; any other number, such as 0 or 11, falls back
     * to cl1.
     */
    int getColorForNumber(int number)
    {
        int color;

        switch (number)
        {



            case 1 :

                color = ContextCompat.getColor(this, R.color.cl1);
                break;


            case 2 :

                color = ContextCompat.getColor(this, R.color.cl2);
                break;


            case 3 :

                color = ContextCompat.getColor(this, R.color.cl3);
                break;


            case 4 :

                color = ContextCompat.getColor(this, R.color.cl4);
                break;


            case 5 :

                color = ContextCompat.getColor(this, R.color.cl5);
                break;


            case 6 :

                color = ContextCompat.getColor(this, R.color.cl6);
                break;


            case 7 :

                color = ContextCompat.getColor(this, R.color.cl7);
                break;


            case 8 :

                color = ContextCompat.getColor(this, R.color.cl8);
                break;

            case 9 :

                color = ContextCompat.getColor(this, R.color.cl9);
                break;


            case 10 :

                color = ContextCompat.getColor(this, R.color.cl10);
                break;

            default:
                color = ContextCompat.getColor(this, R.color.cl1);

        }

        return color;
    }

}
