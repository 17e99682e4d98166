/*
 * Builds a complete HTML and JavaScript interface as one string, loads it into the activity's
 * WebView, and keeps it in step with a step-counting service and with stored settings. The
 * constructor passes the user's settings to the page as query parameters of the base URL. It
 * exposes JsBridge as jscall so the page can send short message codes back, and it registers a
 * receiver whose "SC" and "SC2" broadcasts update the numeric fields, which are then pushed into
 * the page as javascript: calls. Those pushes, and the daily-restart toast, wait for pageReady,
 * which only initWebPage sets, right after it sends js_init. Session methods use the bound
 * Service_ while walkState.status is 2 and the binding exists, and use StateStore otherwise;
 * history, table and calendar requests are forwarded to HistoryController.
 */
package com.weltevo.stepcounter365.app2;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.weltevo.stepcounter365.MainActivity;
import com.weltevo.stepcounter365.R;
import com.weltevo.stepcounter365.core.JsBridge;
import com.weltevo.stepcounter365.core.StateStore;
import com.weltevo.stepcounter365.core.StepUtils;
import com.weltevo.stepcounter365.core.WalkState;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

// Connects the web page with the step service and the stored session data.
public class StepData {
    /**
     * The owning activity. The constructor takes the WebView and the JavaScript bridge target from
     * it and registers the receiver on it; later methods read its state, database and actions.
     */
    private final MainActivity activity;
    /**
     * Current session state. Status 2 marks a running session (set in startNewSession) and 1 a
     * stopped one (set in stopStepService). startNewSession replaces the object, so callers must
     * read this field each time rather than keep their own reference.
     */
    public WalkState walkState;
    /**
     * Runs the toast attempts. It is created near the end of the constructor, before the receiver
     * is registered, so an "SC3" broadcast can never reach scheduleToast while this field is still
     * null.
     */
    private final Handler handler;
    /**
     * Toast text, read once from resources in the constructor.
     */
    private final String dailyRestartText;
    /**
     * Target of every history, table, calendar and score request that this class forwards.
     * selectMonth also reads and replaces its calendarKeys list.
     */
    private final HistoryController history;
    /**
     * Set in onServiceConnected and not cleared on disconnect, so every caller checks bound
     * together with a non-null service before calling it.
     */
    Service_ service;
    /**
     * False until initWebPage has sent js_init. pushDisplayToWeb, pushDurationToWeb and the toast
     * runnable all test it, so nothing is pushed into a page whose functions may not exist yet.
     */
    private boolean pageReady = false;
    /**
     * Current-session values for the four tiles: steps, duration in seconds (the page's a289
     * renders it as HH:MM:SS), calories, and distance in metres (a216 and a106 switch to km from
     * 1000). They are filled from broadcasts, and by initWebPage from StateStore when no session
     * runs.
     */
    public int steps = 0, duration = 0;
    public float calories = 0f, distance = 0f;
    /**
     * Running totals, copied from "SC" broadcasts or set by updateSessionData when updateMainData
     * is true.
     */
    public int stepsTotal = 0, durationTotal = 0;
    public float caloriesTotal = 0;
    public float distanceTotal = 0;
    /**
     * True between onServiceConnected and either onServiceDisconnected or unbindStepService.
     * startStepService binds asynchronously, so it is still false right after that call returns.
     */
    boolean bound = false;
    // date (yyyy-MM-dd) shown by the manual-entry dialog, set by the page with "dasd"
    public String entryDate = "";

    /**
     * Registered in the constructor for "SC", "SC2" and "SC3". It is registered without a Handler,
     * so onReceive runs on the main thread, which is the thread the WebView calls below require.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is dropped before the switch.
            if (intent == null) return;
            try {
                // A String switch on a null action throws; the catch below prints the exception
                // and that broadcast is ignored. Actions other than the three cases fall through
                // with no effect.
                switch (intent.getAction()) {
                    case "SC2":
                        // Only the two durations change here; every other field keeps its last
                        // received value.
                        duration = intent.getIntExtra("T", duration);
                        durationTotal = intent.getIntExtra("DT", durationTotal);
                        pushDurationToWeb();
                        break;
                    // "SC3" only schedules the toast, and scheduleToast returns at once while
                    // firstRun is still set.
                    case "SC3":
                        scheduleToast();
                        break;
                    case "SC":
                        // Each extra is read with the field's current value as its default, so an
                        // extra missing from the intent leaves that number unchanged instead of
                        // zeroing it. Example: an "SC" intent carrying only "S"=120 updates steps
                        // and keeps the other seven fields.
                        steps = intent.getIntExtra("S", steps);
                        distance = intent.getFloatExtra("D", distance);
                        calories = intent.getFloatExtra("C", calories);
                        duration = intent.getIntExtra("T", duration);
                        stepsTotal = intent.getIntExtra("ST", stepsTotal);
                        durationTotal = intent.getIntExtra("DT", durationTotal);
                        caloriesTotal = intent.getFloatExtra("CT", caloriesTotal);
                        distanceTotal = intent.getFloatExtra("DST", distanceTotal);
                        // Before pageReady this push does nothing, but the fields are already
                        // updated, so when a session is running the push made by initWebPage shows
                        // the latest broadcast values.
                        pushDisplayToWeb();
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Receives the Service_ instance. The callbacks arrive asynchronously after bindService, so
     * code running directly after startStepService still sees bound false and service unchanged.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            try {
                // The cast assumes the binder comes from Service_.LocalBinder; any other binder
                // throws ClassCastException, which the catch prints, and bound stays false.
                Service_.LocalBinder binder = (Service_.LocalBinder) service;
                StepData.this.service = binder.getService();
                bound = true;
                // The first successful connection clears firstRun and saves it, so scheduleToast
                // shows toasts from then on.
                if (activity.state.firstRun) {
                    activity.state.firstRun = false;
                    activity.state.saveState();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; the service field keeps its old reference, which is why
            // callers test bound as well as null.
            bound = false;
        }
    };

    /**
     * Builds the page and its wiring. Order matters: the JavaScript interface is added before the
     * page loads, because WebView exposes interfaces only to pages loaded after the call. The page
     * string must be complete before loadDataWithBaseURL. The handler exists before the receiver
     * is registered.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public StepData(MainActivity _activity) {
        activity=_activity;
        history =new HistoryController(activity);
        new StateStore(activity);
        this.walkState=new WalkState(activity);

        // lng comes from a string resource, so it follows the resource locale. It decides the date
        // order here and is passed to the page as 'lng', where it picks the translation table.
        String lng = activity.getString(R.string.lng);
        dailyRestartText = activity.getString(R.string.pedometer_daily_restart);

        // The chosen order also reaches the page as the 'dft' parameter, where a207 reads it for
        // a284 and a116.
        if(lng.equals("ja") || lng.equals(/*Korean*/("ko"))){
            //Japan, Korea: year/month/day
            StepUtils.dateOrder = "YMD";
        }

        // The cast assumes the default NumberFormat is a DecimalFormat. Its separator goes to the
        // page as 's', and a234 swaps the '.' of JavaScript number strings for it. In a comma
        // locale, 1.5 km is shown as '1,5 km'.
        DecimalFormat decimalFormat=(DecimalFormat)DecimalFormat.getInstance();
        DecimalFormatSymbols dcf=decimalFormat.getDecimalFormatSymbols();
        char decimalSeparator = dcf.getDecimalSeparator();

        // The WebView is stored on the activity, so the other methods here reach it as
        // activity.webView.
        activity.webView = activity.findViewById(R.id.wv);
        activity.webView.setBackgroundColor(0x00000000);

        WebSettings webSettings = activity.webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // Required both for the inline scripts and for the javascript: URLs that pushDisplayToWeb,
        // pushDurationToWeb and initWebPage load.
        webSettings.setJavaScriptEnabled(true);

        activity.webView.setWebChromeClient(new WebChromeClient());

        // Returning false lets the WebView load any navigated URL itself instead of handing it to
        // another app.
        activity.webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }
        });
        // Exposed to the page as jscall. The page's a385, a358 and a356 call its call, call2 and
        // call3 methods, each passing a message code and one value.
        activity.webView.addJavascriptInterface(new JsBridge(activity),"jscall");

        activity.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        // The whole page is built in this one buffer: translations, a helper script, styles, panel
        // markup and a closing script. It is then loaded as data below.
        StringBuilder sb = new StringBuilder();

        sb.append("<!DOCTYPE html><html><head>");
        sb.append("<title></title>");
        sb.append("<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" >");
        sb.append("<script language=\"javascript\" type=\"text/javascript\">");

        // Translation table keyed by language code, then by the lng attribute of .a320 elements;
        // a303 copies these strings into the page. If a language lacks a key, that element keeps
        // its existing text. The leading U+FEFF is whitespace to JavaScript and does not affect
        // parsing.
        sb.append("\uFEFFvar lng = {\"en\":{");
        sb.append("\"pp\":\"Privacy Policy\",");
        sb.append("\"ma\":\"More Apps\",");
        sb.append("\"sa\":\"Share App\",");
        sb.append("\"rate_text\":\"Please rate our app. Thank you\",");
        sb.append("\"later\":\"Later\",");
        sb.append("\"rate\":\"Rate App\",");
        sb.append("\"steps\":\"Steps\",");
        sb.append("\"calories\":\"Calories\",");
        sb.append("\"duration\":\"Duration\",");
        sb.append("\"distance\":\"Distance\",");
        sb.append("\"units\":\"Units\",");
        sb.append("\"weight\":\"Weight\",");
        sb.append("\"height\":\"Height\",");
        sb.append("\"step_length\":\"Step Length\",");
        sb.append("\"sensitivity\":\"Sensitivity\",");
        sb.append("\"reset\":\"Reset\",");
        sb.append("\"settings_error\":\"Issues\",");
        sb.append("\"goal\":\"Goal\",");
        sb.append("\"first_day\":\"First day of week\",");
        sb.append("\"daily_restart\":\"Daily restart\",");
        sb.append("\"yes\":\"Yes\",");
        sb.append("\"no\":\"No\",");
        sb.append("\"total\":\"Total\",");
        sb.append("\"average\":\"Average\",");
        sb.append("\"day\":\"Day\",");
        sb.append("\"week\":\"Week\",");
        sb.append("\"month\":\"Month\",");
        sb.append("\"date\":\"Date\",");
        sb.append("\"restart\":\"Restart\",");
        sb.append("\"settings_error_text\":\"Battery optimization may stop the application to count steps.\",");
        sb.append("\"settings_error_text2\":\"Turn off battery optimization for application in settings.\",");
        sb.append("\"settings\":\"Settings\",");
        sb.append("\"cancel\":\"Cancel\",");
        sb.append("\"stop_count\":\"Stop counting the steps.\",");
        sb.append("\"hour\":\"Hour\",");
        sb.append("\"clear_all\":\"Clear All\",");
        sb.append("\"save\":\"Save\"},");

        sb.append("\"ja\":{");
        sb.append("\"pp\":\"プライバシー ポリシー\",");
        sb.append("\"ma\":\"他のアプリ\",");
        sb.append("\"sa\":\"アプリを共有する\",");
        sb.append("\"rate_text\":\"アプリを評価してください。ありがとうございます\",");
        sb.append("\"later\":\"後で\",");
        sb.append("\"rate\":\"アプリ評価\",");
        sb.append("\"steps\":\"ステップ\",");
        sb.append("\"calories\":\"カロリー\",");
        sb.append("\"duration\":\"期間\",");
        sb.append("\"distance\":\"距離\",");
        sb.append("\"units\":\"単位\",");
        sb.append("\"weight\":\"重量\",");
        sb.append("\"height\":\"身長\",");
        sb.append("\"step_length\":\"歩幅\",");
        sb.append("\"sensitivity\":\"感度\",");
        sb.append("\"reset\":\"リセット\",");
        sb.append("\"settings_error\":\"問題\",");
        sb.append("\"goal\":\"ゴール\",");
        sb.append("\"first_day\":\"週の最初の曜日\",");
        sb.append("\"daily_restart\":\"毎日の再起動\",");
        sb.append("\"yes\":\"はい\",");
        sb.append("\"no\":\"いいえ\",");
        sb.append("\"total\":\"トータル\",");
        sb.append("\"average\":\"平均\",");
        sb.append("\"day\":\"日\",");
        sb.append("\"week\":\"週\",");
        sb.append("\"month\":\"月\",");
        sb.append("\"date\":\"日付\",");
        sb.append("\"restart\":\"再起動\",");
        sb.append("\"settings_error_text\":\"バッテリの最適化により、アプリケーションが歩数をカウントできなくなる場合があります。\",");
        sb.append("\"settings_error_text2\":\"設定でアプリケーションのバッテリー最適化をオフにします。\",");
        sb.append("\"settings\":\"設定\",");
        sb.append("\"cancel\":\"キャンセル\",");
        sb.append("\"stop_count\":\"ステップのカウントを止める。\",");
        sb.append("\"hour\":\"時\",");
        sb.append("\"clear_all\":\"すべてクリア\",");
        sb.append("\"save\":\"セーブ\"},");

        sb.append("\"ko\":{");
        sb.append("\"pp\":\"개인정보처리방침\",");
        sb.append("\"ma\":\"앱 더 보기\",");
        sb.append("\"sa\":\"앱 공유\",");
        sb.append("\"rate_text\":\"앱을 평가해주세요. 감사합니다\",");
        sb.append("\"later\":\"나중에\",");
        sb.append("\"rate\":\"앱 평가하기\",");
        sb.append("\"steps\":\"단계\",");
        sb.append("\"calories\":\"칼로리\",");
        sb.append("\"duration\":\"기간\",");
        sb.append("\"distance\":\"거리\",");
        sb.append("\"units\":\"단위\",");
        sb.append("\"weight\":\"무게\",");
        sb.append("\"height\":\"높이\",");
        sb.append("\"step_length\":\"스텝 길이\",");
        sb.append("\"sensitivity\":\"센서 감도\",");
        sb.append("\"reset\":\"재설정\",");
        sb.append("\"settings_error\":\"문제\",");
        sb.append("\"goal\":\"목표\",");
        sb.append("\"first_day\":\"한 주의 첫 번째 요일\",");
        sb.append("\"daily_restart\":\"일일 재시작\",");
        sb.append("\"yes\":\"예\",");
        sb.append("\"no\":\"아니요\",");
        sb.append("\"total\":\"합계\",");
        sb.append("\"average\":\"평균\",");
        sb.append("\"day\":\"날\",");
        sb.append("\"week\":\"주간\",");
        sb.append("\"month\":\"달\",");
        sb.append("\"date\":\"날짜\",");
        sb.append("\"restart\":\"재시작\",");
        sb.append("\"settings_error_text\":\"배터리 최적화로 인해 응용 프로그램이 걸음 수를 계산하지 못할 수 있습니다.\",");
        sb.append("\"settings_error_text2\":\"설정에서 애플리케이션의 배터리 최적화를 끕니다.\",");
        sb.append("\"settings\":\"설정\",");
        sb.append("\"cancel\":\"취소\",");
        sb.append("\"stop_count\":\"걸음 수를 세지 마십시오.\",");
        sb.append("\"hour\":\"시간\",");
        sb.append("\"clear_all\":\"모두 지우기\",");
        sb.append("\"save\":\"저장\"},");

        sb.append("\"fr\":{");
        sb.append("\"pp\":\"Règles de confidentialité\",");
        sb.append("\"ma\":\"Plus d'applications\",");
        sb.append("\"sa\":\"Partager l'application\",");
        sb.append("\"rate_text\":\"Veuillez évaluer l'application. Je vous remercie\",");
        sb.append("\"later\":\"Plus tard\",");
        sb.append("\"rate\":\"Évaluer l'application\",");
        sb.append("\"steps\":\"Des pas\",");
        sb.append("\"calories\":\"Calories\",");
        sb.append("\"duration\":\"Durée\",");
        sb.append("\"distance\":\"Distance\",");
        sb.append("\"units\":\"Unités\",");
        sb.append("\"weight\":\"Poids\",");
        sb.append("\"height\":\"Hauteur\",");
        sb.append("\"step_length\":\"Longueur de pas\",");
        sb.append("\"sensitivity\":\"Sensibilité\",");
        sb.append("\"reset\":\"Réinitialisation\",");
        sb.append("\"settings_error\":\"Questions\",");
        sb.append("\"goal\":\"But\",");
        sb.append("\"first_day\":\"Premier jour de la semaine\",");
        sb.append("\"daily_restart\":\"Redémarrage quotidien\",");
        sb.append("\"yes\":\"Oui\",");
        sb.append("\"no\":\"Non\",");
        sb.append("\"total\":\"Total\",");
        sb.append("\"average\":\"Moyenne\",");
        sb.append("\"day\":\"Jour\",");
        sb.append("\"week\":\"Semaine\",");
        sb.append("\"month\":\"Mois\",");
        sb.append("\"date\":\"Date\",");
        sb.append("\"restart\":\"Redémarrer\",");
        sb.append("\"settings_error_text\":\"L’optimisation de la batterie peut arrêter l’application pour compter les étapes.\",");
        sb.append("\"settings_error_text2\":\"Désactivez l’optimisation de la batterie pour l’application dans les paramètres.\",");
        sb.append("\"settings\":\"Paramètres\",");
        sb.append("\"cancel\":\"Annuler\",");
        sb.append("\"stop_count\":\"Arrêtez les pas de comptage.\",");
        sb.append("\"hour\":\"Heure\",");
        sb.append("\"clear_all\":\"Tout effacer\",");
        sb.append("\"save\":\"Sauvegarder\"},");

        sb.append("\"de\":{");
        sb.append("\"pp\":\"Datenschutzerklärung\",");
        sb.append("\"ma\":\"Mehr Apps\",");
        sb.append("\"sa\":\"App weiterempfehlen\",");
        sb.append("\"rate_text\":\"Bitte bewerten Sie die App. Vielen Dank\",");
        sb.append("\"later\":\"Später\",");
        sb.append("\"rate\":\"Bewerten Sie App\",");
        sb.append("\"steps\":\"Schritte\",");
        sb.append("\"calories\":\"Kalorien\",");
        sb.append("\"duration\":\"Dauer\",");
        sb.append("\"distance\":\"Distanz\",");
        sb.append("\"units\":\"Einheiten\",");
        sb.append("\"weight\":\"Gewicht\",");
        sb.append("\"height\":\"Höhe\",");
        sb.append("\"step_length\":\"Schrittlänge\",");
        sb.append("\"sensitivity\":\"Empfindlichkeit\",");
        sb.append("\"reset\":\"Zurücksetzen\",");
        sb.append("\"settings_error\":\"Probleme\",");
        sb.append("\"goal\":\"Ziel\",");
        sb.append("\"first_day\":\"Erster Tag der Woche\",");
        sb.append("\"daily_restart\":\"Täglicher Neustart\",");
        sb.append("\"yes\":\"Ja\",");
        sb.append("\"no\":\"Nein\",");
        sb.append("\"total\":\"Gesamt\",");
        sb.append("\"average\":\"Durchschnitt\",");
        sb.append("\"day\":\"Tag\",");
        sb.append("\"week\":\"Woche\",");
        sb.append("\"month\":\"Monat\",");
        sb.append("\"date\":\"Datum\",");
        sb.append("\"restart\":\"Neu starten\",");
        sb.append("\"settings_error_text\":\"Die Batterieoptimierung kann die Anwendung stoppen, um Schritte zu zählen.\",");
        sb.append("\"settings_error_text2\":\"Deaktivieren Sie die Batterieoptimierung für die Anwendung in den Einstellungen.\",");
        sb.append("\"settings\":\"Einstellungen\",");
        sb.append("\"cancel\":\"Abbrechen\",");
        sb.append("\"stop_count\":\"Stoppen Sie die Zählschritte.\",");
        sb.append("\"hour\":\"Stunde\",");
        sb.append("\"clear_all\":\"Alle löschen\",");
        sb.append("\"save\":\"Speichern\"},");

        sb.append("\"it\":{");
        sb.append("\"pp\":\"Norme sulla privacy\",");
        sb.append("\"ma\":\"Più applicazioni\",");
        sb.append("\"sa\":\"Condividi app\",");
        sb.append("\"rate_text\":\"Si prega di votare la nostra applicazione. Grazie\",");
        sb.append("\"later\":\"Dopo\",");
        sb.append("\"rate\":\"Vota App\",");
        sb.append("\"steps\":\"Passi\",");
        sb.append("\"calories\":\"Calorie\",");
        sb.append("\"duration\":\"Durata\",");
        sb.append("\"distance\":\"Distanza\",");
        sb.append("\"units\":\"Unità\",");
        sb.append("\"weight\":\"Peso\",");
        sb.append("\"height\":\"Altezza\",");
        sb.append("\"step_length\":\"Lunghezza del passo\",");
        sb.append("\"sensitivity\":\"Sensibilità\",");
        sb.append("\"reset\":\"Resettare\",");
        sb.append("\"settings_error\":\"Problemi\",");
        sb.append("\"goal\":\"Traguardo\",");
        sb.append("\"first_day\":\"Primo giorno della settimana\",");
        sb.append("\"daily_restart\":\"Riavvio giornaliero\",");
        sb.append("\"yes\":\"Sì\",");
        sb.append("\"no\":\"No\",");
        sb.append("\"total\":\"Totale\",");
        sb.append("\"average\":\"Media\",");
        sb.append("\"day\":\"Giorno\",");
        sb.append("\"week\":\"Settimana\",");
        sb.append("\"month\":\"Mese\",");
        sb.append("\"date\":\"Dattero\",");
        sb.append("\"restart\":\"Riavviare\",");
        sb.append("\"settings_error_text\":\"L'ottimizzazione della batteria potrebbe impedire all'applicazione di contare i passi.\",");
        sb.append("\"settings_error_text2\":\"Disattiva l'ottimizzazione della batteria per l'applicazione nelle impostazioni.\",");
        sb.append("\"settings\":\"Impostazioni\",");
        sb.append("\"cancel\":\"Annulla\",");
        sb.append("\"stop_count\":\"Smettere di contare i passi.\",");
        sb.append("\"hour\":\"Ora\",");
        sb.append("\"clear_all\":\"Cancella tutto\",");
        sb.append("\"save\":\"Salvare\"},");

        sb.append("\"es\":{");
        sb.append("\"pp\":\"Política de Privacidad\",");
        sb.append("\"ma\":\"Más Aplicaciones\",");
        sb.append("\"sa\":\"Compartir aplicación\",");
        sb.append("\"rate_text\":\"Califica la aplicación. Gracias\",");
        sb.append("\"later\":\"Más tarde\",");
        sb.append("\"rate\":\"Valorar aplicación\",");
        sb.append("\"steps\":\"Pasos\",");
        sb.append("\"calories\":\"Calorías\",");
        sb.append("\"duration\":\"Duración\",");
        sb.append("\"distance\":\"Distancia\",");
        sb.append("\"units\":\"Unidades\",");
        sb.append("\"weight\":\"Peso\",");
        sb.append("\"height\":\"Altura\",");
        sb.append("\"step_length\":\"Longitud del paso\",");
        sb.append("\"sensitivity\":\"Sensibilidad\",");
        sb.append("\"reset\":\"Reinicio\",");
        sb.append("\"settings_error\":\"Cuestiones\",");
        sb.append("\"goal\":\"Meta\",");
        sb.append("\"first_day\":\"Primer día de la semana\",");
        sb.append("\"daily_restart\":\"Reinicio diario\",");
        sb.append("\"yes\":\"Sí\",");
        sb.append("\"no\":\"No\",");
        sb.append("\"total\":\"Total\",");
        sb.append("\"average\":\"Promedio\",");
        sb.append("\"day\":\"Día\",");
        sb.append("\"week\":\"Semana\",");
        sb.append("\"month\":\"Mes\",");
        sb.append("\"date\":\"Fecha\",");
        sb.append("\"restart\":\"Reanudar\",");
        sb.append("\"settings_error_text\":\"La optimización de la batería puede detener la aplicación para contar pasos.\",");
        sb.append("\"settings_error_text2\":\"Desactive la optimización de la batería para la aplicación en la configuración.\",");
        sb.append("\"settings\":\"Ajustes\",");
        sb.append("\"cancel\":\"Cancelar\",");
        sb.append("\"stop_count\":\"Deje de contar los pasos.\",");
        sb.append("\"hour\":\"Hora\",");
        sb.append("\"clear_all\":\"Borrar todo\",");
        sb.append("\"save\":\"Guardar\"},");

        sb.append("\"pt\":{");
        sb.append("\"pp\":\"Política de Privacidade\",");
        sb.append("\"ma\":\"Mais Aplicativos\",");
        sb.append("\"sa\":\"Compartilhe o aplicativo\",");
        sb.append("\"rate_text\":\"Avalie o app. Obrigado\",");
        sb.append("\"later\":\"Mais tarde\",");
        sb.append("\"rate\":\"Avaliar App\",");
        sb.append("\"steps\":\"Passos\",");
        sb.append("\"calories\":\"Calorias\",");
        sb.append("\"duration\":\"Duração\",");
        sb.append("\"distance\":\"Distância\",");
        sb.append("\"units\":\"Unidades\",");
        sb.append("\"weight\":\"Peso\",");
        sb.append("\"height\":\"Altura\",");
        sb.append("\"step_length\":\"Comprimento do passo\",");
        sb.append("\"sensitivity\":\"Sensibilidade\",");
        sb.append("\"reset\":\"Reiniciar\",");
        sb.append("\"settings_error\":\"Problemas\",");
        sb.append("\"goal\":\"Objetivo\",");
        sb.append("\"first_day\":\"Primeiro dia da semana\",");
        sb.append("\"daily_restart\":\"Reinicialização diária\",");
        sb.append("\"yes\":\"Sim\",");
        sb.append("\"no\":\"Não\",");
        sb.append("\"total\":\"Total\",");
        sb.append("\"average\":\"Média\",");
        sb.append("\"day\":\"Dia\",");
        sb.append("\"week\":\"Semana\",");
        sb.append("\"month\":\"Mês\",");
        sb.append("\"date\":\"Data\",");
        sb.append("\"restart\":\"Reiniciar\",");
        sb.append("\"settings_error_text\":\"A otimização da bateria pode parar o aplicativo para contar etapas.\",");
        sb.append("\"settings_error_text2\":\"Desative a otimização da bateria para aplicação nas configurações.\",");
        sb.append("\"settings\":\"Configurações\",");
        sb.append("\"cancel\":\"Cancelar\",");
        sb.append("\"stop_count\":\"Pare de contar os passos.\",");
        sb.append("\"hour\":\"Hora\",");
        sb.append("\"clear_all\":\"Apagar tudo\",");
        sb.append("\"save\":\"Salvar\"},");

        sb.append("\"tr\":{");
        sb.append("\"pp\":\"Gizlilik Politikası\",");
        sb.append("\"ma\":\"Daha Fazla Uygulama\",");
        sb.append("\"sa\":\"Uygulamayı Paylaş\",");
        sb.append("\"rate_text\":\"Lütfen uygulamamızı değerlendirin. Teşekkür ederiz\",");
        sb.append("\"later\":\"Sonra\",");
        sb.append("\"rate\":\"Uygulamayı Değerlendir\",");
        sb.append("\"steps\":\"Adımlar\",");
        sb.append("\"calories\":\"Kalori\",");
        sb.append("\"duration\":\"Süre\",");
        sb.append("\"distance\":\"Mesafe\",");
        sb.append("\"units\":\"Birimler\",");
        sb.append("\"weight\":\"Ağırlık\",");
        sb.append("\"height\":\"Boy\",");
        sb.append("\"step_length\":\"Adım Uzunluğu\",");
        sb.append("\"sensitivity\":\"Duyarlılık\",");
        sb.append("\"reset\":\"Sıfırlama\",");
        sb.append("\"settings_error\":\"Sorun\",");
        sb.append("\"goal\":\"Amaç\",");
        sb.append("\"first_day\":\"Haftanın ilk günü\",");
        sb.append("\"daily_restart\":\"Günlük Yeniden Başlatma\",");
        sb.append("\"yes\":\"Evet\",");
        sb.append("\"no\":\"Hayır\",");
        sb.append("\"total\":\"Toplam\",");
        sb.append("\"average\":\"Ortalama\",");
        sb.append("\"day\":\"Gün\",");
        sb.append("\"week\":\"Hafta\",");
        sb.append("\"month\":\"Ay\",");
        sb.append("\"date\":\"Tarih\",");
        sb.append("\"restart\":\"Tekrar başlat\",");
        sb.append("\"settings_error_text\":\"Pil optimizasyonu, uygulamanın adımları saymasını durdurabilir.\",");
        sb.append("\"settings_error_text2\":\"Ayarlarda uygulama için pil optimizasyonunu kapatın.\",");
        sb.append("\"settings\":\"Ayarlar\",");
        sb.append("\"cancel\":\"İptal\",");
        sb.append("\"stop_count\":\"Adımları saymayı bırakın.\",");
        sb.append("\"hour\":\"Saat\",");
        sb.append("\"clear_all\":\"Tümünü temizle\",");
        sb.append("\"save\":\"Kaydet\"},");

        sb.append("\"ru\":{");
        sb.append("\"pp\":\"Конфиденциальность\",");
        sb.append("\"ma\":\"Больше Приложений\",");
        sb.append("\"sa\":\"Поделиться приложением\",");
        sb.append("\"rate_text\":\"Пожалуйста, оцените приложение. Спасибо\",");
        sb.append("\"later\":\"Позже\",");
        sb.append("\"rate\":\"Оценить\",");
        sb.append("\"steps\":\"Шагов\",");
        sb.append("\"calories\":\"Калории\",");
        sb.append("\"duration\":\"Время\",");
        sb.append("\"distance\":\"Расстояние\",");
        sb.append("\"units\":\"Единицы\",");
        sb.append("\"weight\":\"Вес\",");
        sb.append("\"height\":\"Высота\",");
        sb.append("\"step_length\":\"Длина шага\",");
        sb.append("\"sensitivity\":\"Чувствительность\",");
        sb.append("\"reset\":\"Сброс\",");
        sb.append("\"settings_error\":\"Проблемы\",");
        sb.append("\"goal\":\"Цель\",");
        sb.append("\"first_day\":\"Первый день недели\",");
        sb.append("\"daily_restart\":\"Ежедневный перезапуск\",");
        sb.append("\"yes\":\"Да\",");
        sb.append("\"no\":\"Нет\",");
        sb.append("\"total\":\"Всего\",");
        sb.append("\"average\":\"Средний\",");
        sb.append("\"day\":\"День\",");
        sb.append("\"week\":\"Неделя\",");
        sb.append("\"month\":\"Месяц\",");
        sb.append("\"date\":\"Дата\",");
        sb.append("\"restart\":\"Перезапуск\",");
        sb.append("\"settings_error_text\":\"Оптимизация батареи может остановить приложение для подсчета шагов.\",");
        sb.append("\"settings_error_text2\":\"Отключите оптимизацию батареи для приложения в настройках.\",");
        sb.append("\"settings\":\"Настройки\",");
        sb.append("\"cancel\":\"Отмена\",");
        sb.append("\"stop_count\":\"Остановка подсчета шагов.\",");
        sb.append("\"hour\":\"Час\",");
        sb.append("\"clear_all\":\"Удалить все\",");
        sb.append("\"save\":\"Сохранить\"},");

        sb.append("\"zh\":{");
        sb.append("\"pp\":\"隐私权政策\",");
        sb.append("\"ma\":\"更多应用\",");
        sb.append("\"sa\":\"分享应用\",");
        sb.append("\"rate_text\":\"请评价我们的应用。谢谢\",");
        sb.append("\"later\":\"稍后\",");
        sb.append("\"rate\":\"评价应用\",");
        sb.append("\"steps\":\"步骤\",");
        sb.append("\"calories\":\"卡路里\",");
        sb.append("\"duration\":\"持续时间\",");
        sb.append("\"distance\":\"距离\",");
        sb.append("\"units\":\"单位\",");
        sb.append("\"weight\":\"重量\",");
        sb.append("\"height\":\"身高\",");
        sb.append("\"step_length\":\"步长\",");
        sb.append("\"sensitivity\":\"灵敏度\",");
        sb.append("\"reset\":\"重置\",");
        sb.append("\"settings_error\":\"问题\",");
        sb.append("\"goal\":\"目标\",");
        sb.append("\"first_day\":\"一周的第一天\",");
        sb.append("\"daily_restart\":\"每日重启\",");
        sb.append("\"yes\":\"是的\",");
        sb.append("\"no\":\"不\",");
        sb.append("\"total\":\"全部的\",");
        sb.append("\"average\":\"平均\",");
        sb.append("\"day\":\"日\",");
        sb.append("\"week\":\"星期\",");
        sb.append("\"month\":\"月\",");
        sb.append("\"date\":\"日期\",");
        sb.append("\"restart\":\"重新启动\",");
        sb.append("\"settings_error_text\":\"电池优化可能会停止应用程序计数步数。\",");
        sb.append("\"settings_error_text2\":\"在设置中关闭应用程序的电池优化。\",");
        sb.append("\"settings\":\"设置\",");
        sb.append("\"cancel\":\"取消\",");
        sb.append("\"stop_count\":\"停止计数步骤。\",");
        sb.append("\"hour\":\"小时\",");
        sb.append("\"clear_all\":\"全部清除\",");
        sb.append("\"save\":\"保存数据\"},");

        sb.append("\"hi\":{");
        sb.append("\"pp\":\"निजता नीति\",");
        sb.append("\"ma\":\"अधिक ऐप्स\",");
        sb.append("\"sa\":\"ऐप शेयर करें\",");
        sb.append("\"rate_text\":\"कृपया हमारी ऐप को मूल्यांकन प्रदान करें, आपका धन्यवाद\",");
        sb.append("\"later\":\"बाद में\",");
        sb.append("\"rate\":\"एप्प को अंक दे\",");
        sb.append("\"steps\":\"कदम\",");
        sb.append("\"calories\":\"कैलोरी\",");
        sb.append("\"duration\":\"अवधि\",");
        sb.append("\"distance\":\"दूरी\",");
        sb.append("\"units\":\"इकाइयों\",");
        sb.append("\"weight\":\"वजन\",");
        sb.append("\"height\":\"ऊँचाई\",");
        sb.append("\"step_length\":\"चरण की लंबाई\",");
        sb.append("\"sensitivity\":\"संवेदनशीलता\",");
        sb.append("\"reset\":\"रीसेट\",");
        sb.append("\"settings_error\":\"समस्याएँ\",");
        sb.append("\"goal\":\"लक्ष्य\",");
        sb.append("\"first_day\":\"सप्ताह का पहला दिन\",");
        sb.append("\"daily_restart\":\"दैनिक पुनरारंभ\",");
        sb.append("\"yes\":\"हाँ\",");
        sb.append("\"no\":\"नहीं\",");
        sb.append("\"total\":\"कुल\",");
        sb.append("\"average\":\"औसत\",");
        sb.append("\"day\":\"दिन\",");
        sb.append("\"week\":\"सप्ताह\",");
        sb.append("\"month\":\"महीना\",");
        sb.append("\"date\":\"तारीख\",");
        sb.append("\"restart\":\"पुनरारंभ\",");
        sb.append("\"settings_error_text\":\"बैटरी ऑप्टिमाइज़ेशन चरणों की गिनती करने के लिए अनुप्रयोग को रोक सकता है।\",");
        sb.append("\"settings_error_text2\":\"सेटिंग्स में अनुप्रयोग के लिए बैटरी ऑप्टिमाइज़ेशन बंद करें.\",");
        sb.append("\"settings\":\"सेटिंग्स\",");
        sb.append("\"cancel\":\"रद्द करना\",");
        sb.append("\"stop_count\":\"कदम गिनती बंद करो\",");
        sb.append("\"hour\":\"घंटा\",");
        sb.append("\"clear_all\":\"सभी साफ करें\",");
        sb.append("\"save\":\"डेटा सहेजें\"},");

        sb.append("\"ar\":{");
        sb.append("\"pp\":\"سياسة الخصوصية\",");
        sb.append("\"ma\":\"المزيد من التطبيقات\",");
        sb.append("\"sa\":\"شارك التطبيق\",");
        sb.append("\"rate_text\":\"من فضلك قم بتقييم تطبيقنا. شكرا لك\",");
        sb.append("\"later\":\"لاحقا\",");
        sb.append("\"rate\":\"تقييم التطبيق\",");
        sb.append("\"steps\":\"خطوات\",");
        sb.append("\"calories\":\"سعرات حراريه\",");
        sb.append("\"duration\":\"المدة الزمنية\",");
        sb.append("\"distance\":\"مسافه\",");
        sb.append("\"units\":\"وحدات\",");
        sb.append("\"weight\":\"وزن\",");
        sb.append("\"height\":\"الطول\",");
        sb.append("\"step_length\":\"طول الخطوة\",");
        sb.append("\"sensitivity\":\"حساسية المستشعر\",");
        sb.append("\"reset\":\"اعاده تعيين\",");
        sb.append("\"settings_error\":\"مشاكل\",");
        sb.append("\"goal\":\"هدف\",");
        sb.append("\"first_day\":\"اليوم الأول من الأسبوع\",");
        sb.append("\"daily_restart\":\"إعادة التشغيل اليومية\",");
        sb.append("\"yes\":\"نعم\",");
        sb.append("\"no\":\"لا\",");
        sb.append("\"total\":\"مجموع\",");
        sb.append("\"average\":\"متوسط\",");
        sb.append("\"day\":\"يوم\",");
        sb.append("\"week\":\"أسبوع\",");
        sb.append("\"month\":\"شهر\",");
        sb.append("\"date\":\"تاريخ\",");
        sb.append("\"restart\":\"اعاده تشغيل\",");
        sb.append("\"settings_error_text\":\"قد يؤدي تحسين البطارية إلى إيقاف التطبيق لحساب الخطوات.\",");
        sb.append("\"settings_error_text2\":\"قم بإيقاف تشغيل تحسين البطارية للتطبيق في الإعدادات.\",");
        sb.append("\"settings\":\"إعدادات\",");
        sb.append("\"cancel\":\"إلغاء الأمر\",");
        sb.append("\"stop_count\":\"وقف عد الخطوات\",");
        sb.append("\"hour\":\"ساعة\",");
        sb.append("\"clear_all\":\"مسح الكل\",");
        sb.append("\"save\":\"حفظ البيانات\"},");

        sb.append("\"id\":{");
        sb.append("\"pp\":\"Kebijakan Privasi\",");
        sb.append("\"ma\":\"Aplikasi Lain\",");
        sb.append("\"sa\":\"Bagikan Aplikasi\",");
        sb.append("\"rate_text\":\"Silahkan beri nilai aplikasi kami. Terima kasih\",");
        sb.append("\"later\":\"Nanti\",");
        sb.append("\"rate\":\"Nilai Aplikasi\",");
        sb.append("\"steps\":\"Langkah\",");
        sb.append("\"calories\":\"Kalori\",");
        sb.append("\"duration\":\"Durasi\",");
        sb.append("\"distance\":\"Jarak\",");
        sb.append("\"units\":\"Units\",");
        sb.append("\"weight\":\"Berat\",");
        sb.append("\"height\":\"Tinggi\",");
        sb.append("\"step_length\":\"Panjang Langkah\",");
        sb.append("\"sensitivity\":\"Sensitivitas sensor\",");
        sb.append("\"reset\":\"Mengatur ulang\",");
        sb.append("\"settings_error\":\"Masalah\",");
        sb.append("\"goal\":\"Sasaran\",");
        sb.append("\"first_day\":\"Hari pertama dalam seminggu\",");
        sb.append("\"daily_restart\":\"Restart Harian\",");
        sb.append("\"yes\":\"Ya\",");
        sb.append("\"no\":\"Tidak\",");
        sb.append("\"total\":\"Seluruh\",");
        sb.append("\"average\":\"Rata-rata\",");
        sb.append("\"day\":\"Hari\",");
        sb.append("\"week\":\"Minggu\",");
        sb.append("\"month\":\"Bulan\",");
        sb.append("\"date\":\"Tanggal\",");
        sb.append("\"restart\":\"Restart\",");
        sb.append("\"settings_error_text\":\"Pengoptimalan baterai dapat menghentikan aplikasi untuk menghitung langkah.\",");
        sb.append("\"settings_error_text2\":\"Matikan pengoptimalan baterai untuk aplikasi di pengaturan.\",");
        sb.append("\"settings\":\"Pengaturan\",");
        sb.append("\"cancel\":\"Membatalkan\",");
        sb.append("\"stop_count\":\"Berhenti menghitung langkah-langkah\",");
        sb.append("\"hour\":\"Jam\",");
        sb.append("\"clear_all\":\"Hapus Semua\",");
        sb.append("\"save\":\"Simpan\"}");

        sb.append("};");

        // Small DOM helper. $(x) wraps a node, a node list, '#id', '.class' or a bare class name
        // and returns an object whose els holds the matches. On an empty selection, get, width and
        // height return the wrapper itself instead of a node or number. addClass(c, i) touches
        // only index i, and removeClass(c, i) skips index i, which a226 and a160 use to leave
        // exactly one tab active. click binds touchend with preventDefault where touch is
        // available.
        sb.append("function a392(a331){var a397 = this;var a387 = [];if(typeof a331 === 'object'){if(typeof a331.length != 'undefined'){for(var i=0; i < a331.length; i++){a387.push(a331[i]);};}else{a387.push(a331);};}else if(typeof a331 === 'object'){if(a331.length){a387 = a331;}else{a387.push(a331);};}else if(a331.indexOf('#') > -1 && document.getElementById(a331.replace('#','')) != null){a387.push(document.getElementById(a331.replace('#','')));}else if(a331.indexOf('.') > -1 && document.getElementsByClassName(a331.replace('.','')).length > 0){a387 = document.getElementsByClassName(a331.replace('.',''));}else if(document.getElementsByClassName(a331).length > 0){a387 = document.getElementsByClassName(a331);};a397.get = function(a390){if(typeof a390 == 'undefined'){a390 = 0;};if(a387.length == 0){return a397;};return a387[a390];};a397.width = function(){if(a387.length == 0)return a397;return a387[0].offsetWidth;};a397.height = function(){if(a387.length == 0)return a397;return a387[0].offsetHeight;};a397.height_scroll = function(){if(a387.length == 0)return a397;return a387[0].scrollHeight;};a397.css = function(a376,a359){if(typeof a376 == 'undefined' || typeof a359 == 'undefined'){return a397;};for(var i=0; i<a387.length; i++){if(typeof a387[i]['style'][a376] != 'undefined'){a387[i]['style'][a376] = a359;};};return a397;};a397.attr = function(a376,a359){if(typeof a376 != 'undefined' && typeof a359 != 'undefined'){for(var i=0; i<a387.length; i++){a387[i].setAttribute(a376,a359);};};return a397;};a397.val = function(a359){if(typeof a359 != 'undefined'){for(var i=0; i<a387.length; i++){a387[i].value = a359;};}else if(a387.length > 0){return a387[0].value;};return a397;};a397.html = function(a373){if(typeof a373 != 'undefined'){for(var i=0; i<a387.length; i++){a387[i].innerHTML = a373;};};return a397;};a397.addClass = function(a359,a390){var a378 = (typeof a390 == 'undefined') ? -1 : a390;if(typeof a359 != 'undefined'){for(var i=0; i<a387.length; i++){if(a378 > -1){if(a378 == i){a387[i].classList.add(a359);};}else{a387[i].classList.add(a359);};};};return a397;};a397.removeClass = function(a359,a390){if(typeof a359 != 'undefined' && a359 != ''){for(var i=0; i<a387.length; i++){if(typeof a390 != 'undefined' && a390 == i){continue;};var exists = false;for(var j=0; j<a387[i].classList.length; j++){if(a387[i].classList[j] == a359){exists = true;break;};};if(exists){a387[i].classList.remove(a359);};};};return a397;};a397.click = function(a359){if(typeof a359 == 'undefined' || a387.length == 0)return a397;if('ontouchend' in window){a387[0].addEventListener('touchend',function(ev){ev.preventDefault();a359(ev);},false);}else if(document.addEventListener){a387[0].addEventListener('click',function(ev){ev.preventDefault();a359(ev);},false);}else{a387[0].onclick = a359;};};a397.change = function(a359){if(typeof a359 == 'undefined' || a387.length == 0)return a397;if(document.addEventListener){a387[0].addEventListener('change',function(ev){a359();},false);}else{a387[0].onchange = a359;};};a397.getQuery = function(a376){var a355 = location.search, a394;if(a355 == ''){a355 = location.href;};a355 = decodeURIComponent(a355);if(a355.indexOf('?') == -1){return null;};a355 = a355.substring(a355.indexOf('?')+1);a355 = a355.split('&');for(var i=0; i < a355.length; i++){a394 = a355[i].split('=');if(a394.length>1 && a394[0] == a376){return a394[1];};};return null;};a397.els = a387;return a397;};function $(a331){return new a392(a331);};");
        // getQuery ignores the wrapper's elements and reads location, which here is the base URL
        // given to loadDataWithBaseURL. It decodes the whole string, splits it on '&' and '=', and
        // returns the text after the first '=' of the matching pair, or null. Example: for
        // '?lng=ja&s=,' getQuery('s') is ','. No 'io' parameter is passed, so a393 stays -1 and
        // the senders use jscall rather than webkit.messageHandlers.
        sb.append("var a393 = $('').getQuery('io') || -1;");
        sb.append("var a287 = 'en';");
        // Requested language, falling back to a287 ('en'). a303 falls back again when the table
        // has no entry for it.
        sb.append("var a391 = $('').getQuery('lng') || a287;");
        // Decimal separator used by a234; it is '.' when 's' is absent.
        sb.append("var a186 = $('').getQuery('s') || '.';");
        // a328 holds the id of the open panel and a288 the id of the open dialog, with -1 meaning
        // none. js_back reads both to decide what to close first.
        sb.append("var a328 = -1; var a288 = -1;");

        // Central UI switch. p1 names an action, p2 a panel or dialog id, and p3 an optional
        // callback that runs after the switch. Panel and dialog actions report to native code
        // through a358 ('po', 'pc', 'do', 'dc'), and menu and rate actions report through a385. An
        // unmatched p1, such as 'a350' used by the lock button, only runs p3.
        sb.append("function a330(p1,p2,p3){");
        sb.append("switch(p1){");
        // Opening a panel clears 'active' from every .a379 element, including the dialog overlay
        // a267 and the menu a326, so among them only p2 stays visible.
        sb.append("case 'a328':");
        sb.append("a328 = p2;");
        sb.append("$('.a379').removeClass('active');");
        sb.append("$('#'+p2).addClass('active');");
        sb.append("a358('po');");
        sb.append("break;");
        // Closing a panel resets a328 so that js_back no longer sees it as open.
        sb.append("case 'a302':");
        sb.append("a328 = -1;");
        sb.append("$('#'+p2).removeClass('active');");
        sb.append("a358('pc');");
        sb.append("break;");
        // Opening a dialog hides every .a353 dialog, shows the overlay a267 and then p2, so only
        // one dialog is visible at a time.
        sb.append("case 'a288':");
        sb.append(" a288 = p2;");
        sb.append("$('.a353').removeClass('active');");
        sb.append("$('#a267').addClass('active');");
        sb.append("$('#'+p2).addClass('active');");
        sb.append("a358('do');");
        sb.append("break;");
        // Closes the open dialog by hiding the overlay; the dialog element keeps its own 'active'
        // class until the next 'a288' action clears it.
        sb.append("case 'a264':");
        sb.append("a288 = -1;");
        sb.append("$('#a267').removeClass('active');");
        sb.append("a358('dc');");
        sb.append("break;");
        // Menu entries hide the menu a326 and then send 'ma', 'sh' or 'pp' through a385.
        sb.append("case 'a230':");
        sb.append("$('#a326').removeClass('active');");
        sb.append("a385('ma');");
        sb.append("break;");
        sb.append("case 'a231': ");
        sb.append("$('#a326').removeClass('active');");
        sb.append("a385('sh');");
        sb.append("break;");
        sb.append("case 'a342': ");
        sb.append("$('#a326').removeClass('active');");
        sb.append("a385('pp');");
        sb.append("break;");
        // 'a188' is used by both the rate dialog's Later button and its close cross. It sends
        // 'rla' without the 'dc' report, whereas 'a225' sends 'dc' before 'ra'.
        sb.append("case 'a188':");
        sb.append("a288 = -1;");
        sb.append("$('#a267').removeClass('active');");
        sb.append("a385('rla');");
        sb.append("break;");
        sb.append("case 'a225': ");
        sb.append("a288 = -1;");
        sb.append("$('#a267').removeClass('active');");
        sb.append("a358('dc');");
        sb.append("a385('ra');");
        sb.append("break;");
        sb.append("};");
        // The callback runs after the class changes, so it can rely on the new panel or dialog
        // being active.
        sb.append("if(p3){");
        sb.append("p3();");
        sb.append("};");
        sb.append("};");

        // Sends msg with a numeric argument (0 when omitted) to native code. On Android (a393 ==
        // -1) it calls jscall.call; otherwise it posts '1#++#msg#++#num' to
        // webkit.messageHandlers.jscall. If neither bridge exists, the call does nothing.
        sb.append("function a385(msg,num){");
        sb.append("if(a393 == -1){");
        sb.append("if(typeof jscall != 'undefined' && typeof jscall.call != 'undefined'){");
        sb.append("if(typeof num == 'undefined'){");
        sb.append("num = 0;");
        sb.append("};");
        sb.append("jscall.call(msg,num);");
        sb.append("};");
        sb.append("}else{");
        sb.append("if(typeof webkit != 'undefined' && typeof webkit.messageHandlers != 'undefined'){");
        sb.append("if(typeof num == 'undefined'){");
        sb.append("num = 0;");
        sb.append("};");
        sb.append("webkit.messageHandlers.jscall.postMessage('1#++#'+msg+\"#++#\"+num);");
        sb.append("};");
        sb.append("};");
        sb.append("};");


        // Same as a385 but through call2 and with prefix '2'. It carries the panel and dialog
        // reports and the history tab state ('ha', 'hda').
        sb.append("function a358(msg,num){");
        sb.append("if(a393 == -1){");
        sb.append("if(typeof jscall != 'undefined' && typeof jscall.call2 != 'undefined'){");
        sb.append("if(typeof num == 'undefined'){");
        sb.append("num = 0;");
        sb.append("};");
        sb.append("jscall.call2(msg,num);");
        sb.append("};");
        sb.append("}else{");
        sb.append("if(typeof webkit != 'undefined' && typeof webkit.messageHandlers != 'undefined'){");
        sb.append("if(typeof num == 'undefined'){");
        sb.append("num = 0;");
        sb.append("};");
        sb.append("webkit.messageHandlers.jscall.postMessage('2#++#'+msg+\"#++#\"+num);");
        sb.append("};");
        sb.append("};");
        sb.append("};");

        // Sends a key with a string value through call3 (prefix '3'), with str defaulting to ''.
        // Settings changes and the entry dialog's 'dasd' and 'dasy' payloads travel this way.
        sb.append("function a356(msg,str){");
        sb.append("if(a393 == -1){");
        sb.append("if(typeof jscall != 'undefined' && typeof jscall.call3 != 'undefined'){");
        sb.append("if(typeof str == 'undefined'){");
        sb.append("str = '';");
        sb.append("};");
        sb.append("jscall.call3(msg,str);");
        sb.append("};");
        sb.append("}else{");
        sb.append("if(typeof webkit != 'undefined' && typeof webkit.messageHandlers != 'undefined'){");
        sb.append("if(typeof str == 'undefined'){");
        sb.append("str = '';");
        sb.append("};");
        sb.append("webkit.messageHandlers.jscall.postMessage('3#++#'+msg+\"#++#\"+str);");
        sb.append("};");
        sb.append("};");
        sb.append("};");

        // a190 is the callback passed when the restart dialog opens and sends 'al'; a191 sends
        // 'as' and is called by a84 before the restart message.
        sb.append("function a190(){");
        sb.append("a385('al');");
        sb.append("};");

        sb.append("function a191(){");
        sb.append("a385('as');");
        sb.append("};");

        // Native entry point that opens the rate dialog a283.
        sb.append("window.js_rate = function(p1){");
        sb.append("a330('a288','a283');");
        sb.append("};");

        // Native entry point that switches the language at run time. a287 changes as well, so the
        // new language also becomes the fallback for later a303 calls.
        sb.append("window.ln = function(p1){");
        sb.append("a287 = p1;");
        sb.append("a391 = a287;");
        sb.append("a303();");
        sb.append("};");

        // Rewrites the innerHTML of each .a320 element from lng[a391][its lng attribute]. If a391
        // has no table, it is first replaced by a287. Example: 'sr' renders the 'en' texts, while
        // js_init still gives it its own weekday and month names.
        sb.append("function a303(){");
        sb.append("var a320 = $('.a320');");
        sb.append("var lng_a = '';");
        sb.append("if(typeof lng != 'undefined'){");
        sb.append("if(typeof lng[a391] == 'undefined'){");
        sb.append("a391 = a287;");
        sb.append("};");
        sb.append("if(typeof lng[a391] != 'undefined'){");
        sb.append("for(var i=0; i<a320.els.length; i++){");
        sb.append("lng_a = a320.els[i].getAttribute('lng');");
        sb.append("if(lng_a && typeof lng[a391] != 'undefined' && typeof lng[a391][lng_a] != 'undefined'){");
        sb.append("a320.els[i].innerHTML = lng[a391][lng_a];");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        sb.append("};");

        // Current local time as 'HH:MM' with zero padding; a248 compares it with the last shown
        // value.
        sb.append("function a276(){");
        sb.append("var today = new Date();");
        sb.append("var h = today.getHours();");
        sb.append("var m = today.getMinutes();");
        sb.append("h = (h < 10)?'0'+h:h;");
        sb.append("m = (m < 10)?'0'+m:m;");
        sb.append("return h + ':' + m;");
        sb.append("};");

        // Metres to miles.
        sb.append("function a383(m){");
        sb.append("return (m * 0.000621371);");
        sb.append("};");

        // Centimetres to inches.
        sb.append("function a357(cm){");
        sb.append("return (cm * 0.393701);");
        sb.append("};");

        // Centimetres to inches by way of feet: 0.032808 ft per cm times 12 gives about 0.3937 in
        // per cm. The height and step-length buttons step by 1/a360(1), about 2.54 cm, so one
        // click moves an imperial value by one inch.
        sb.append("function a360(cm){");
        sb.append("return (cm * 0.032808 * 12);");
        sb.append("};");

        // Formats centimetres as feet and inches. Example: 180 cm gives 70.87 in, which is 5 ft
        // with 10.87 in left over, rounded to '11', so the result is '5ft 11in'.
        sb.append("function a340(cm){");
        sb.append("var ft = a360(cm);");
        sb.append("var feet = parseInt(Math.floor(ft/12));");
        sb.append("var inches = ft%12;");
        sb.append("inches = inches.toFixed(0);");
        // Rounding can give '12' (for example 11.6 in), which is carried into the feet, so the
        // result never shows 12in.
        sb.append("if(inches == '12'){");
        sb.append("inches = 0;");
        sb.append("feet++;");
        sb.append("}");
        sb.append("return feet + 'ft ' + inches + 'in';");
        sb.append("};");

        // Kilograms to pounds. a14 and a23 step by 1/a369(1), about 0.4536 kg, so one click is one
        // pound in imperial mode.
        sb.append("function a369(kg){");
        sb.append("return (kg * 2.2046);");
        sb.append("};");

        // Height or step-length label from centimetres: feet and inches when a323 is -1, whole
        // centimetres otherwise. The imperial branch leaves unit empty, so that text ends with a
        // space.
        sb.append("function a246(d){");
        sb.append("var unit = 'cm';");
        sb.append("if(a323 == -1){");
        sb.append("unit = '';");
        sb.append("d = a340(d);");
        sb.append("}else{");
        sb.append("d = (d-0).toFixed(0);");
        sb.append("};");
        sb.append("return d + ' ' + unit;");
        sb.append("};");

        // Weight label from kilograms, with a325 == -1 selecting pounds. Example: 80 kg gives
        // 176.37, shown as '176 lb'. The stored value stays in kilograms either way.
        sb.append("function a242(w){");
        sb.append("var unit = 'kg';");
        sb.append("if(a325 == -1){");
        sb.append("unit = 'lb';");
        sb.append("w = a369(w).toFixed(0);");
        sb.append("};");
        sb.append("return (w-0).toFixed(0) + ' ' + unit;");
        sb.append("};");

        // Formats a date string. Mode 1 expects 'yyyy-mm-dd' (with br, a weekday line is added on
        // top). Mode 2 expects two 'dd_mm_yyyy' parts joined by '-' and shows the year once when
        // both years match. Mode 3 expects 'yyyy-mm'. Months are 1-based in the input, hence
        // months[m-1]. An input that does not fit the mode returns '', which callers replace with
        // '&nbsp;'.
        sb.append("function a284(date,d,months,weekday,br){");
        sb.append("var ar = d.split('-');");
        sb.append("var str = '';");
        sb.append("if(date == 1 && ar.length >= 3){");
        sb.append("if(br){");
        sb.append("str += '<p class=\"a345\">'+weekday+'</p>'; ");
        sb.append("if(a207 == 'YMD'){");
        sb.append("str += '<p>'+ months[ar[1]-1] + ' ' + (ar[2]-0) + '</p>';");
        sb.append("}else{");
        sb.append("str += '<p>'+(ar[2]-0) + ' ' + months[ar[1]-1] + '</p>';");
        sb.append("};");
        sb.append("str += '<p>' + ar[0] + '</p>'; ");
        sb.append("}else{");
        sb.append("if(a207 == 'YMD'){");
        sb.append("str += '<table><tr><td>'+ar[0] + '&nbsp;</td><td>' + months[ar[1]-1] + '&nbsp;</td> <td>'+(ar[2]-0)+'</td></tr></table>'; "); sb.append("}else{");
        sb.append("str += '<table><tr><td>'+(ar[2]-0) + '&nbsp;</td><td>' + months[ar[1]-1] + '&nbsp;</td> <td>'+ar[0]+'</td></tr></table>'; "); sb.append("};");
        sb.append("};");
        // Example in DMY order: '03_02_YYYY-09_02_YYYY' with equal years renders a table of '3
        // Feb', '-', '9 Feb' and the year once. When the years differ, plain text with both years
        // is returned.
        sb.append("}else if(date == 2 && ar.length >= 2){");
        sb.append("var ar1 = ar[0];");
        sb.append("var ar2 = ar[1];");
        sb.append("ar1 = ar1.split('_');");
        sb.append("ar2 = ar2.split('_');");
        sb.append("if(ar1.length >= 2){");
        sb.append("ar1[1] = months[ar1[1]-1];");
        sb.append("};");
        sb.append("if(ar2.length >= 2){");
        sb.append("ar2[1] = months[ar2[1]-1];");
        sb.append("};");
        sb.append("if(ar1.length > 2 && ar2.length > 2){");
        // With equal years, YMD order puts the year in the first cell and DMY order puts it in the
        // last.
        sb.append("if(ar1[2] == ar2[2]){");
        sb.append("if(a207 == 'YMD'){");
        sb.append("str = '<table><tr><td>' + ar2[2] +' ' + '&nbsp;</td><td>' + ar1[1] + '&nbsp;' + (ar1[0]-0) + '</td><td>&nbsp;-&nbsp;</td><td>' + ar2[1] + '&nbsp;' + (ar2[0]-0) + '</td></tr></table>';");
        sb.append("}else{");
        sb.append("str = '<table><tr><td>' + (ar1[0]-0) + '&nbsp;' + ar1[1] + '</td><td>&nbsp;-&nbsp;</td><td>' + (ar2[0]-0) + '&nbsp;' + ar2[1] + '</td><td>&nbsp;'+ ' ' + ar2[2] + '</td></tr></table>';"); sb.append("}");
        sb.append("}else{");
        sb.append("if(a207 == 'YMD'){");
        sb.append("str = ar1[2] + ' ' + ar1[1] + ' ' + ar1[0] + ' - ' + ar2[2] + ' ' + ar2[1] + ' ' + ar2[0];");
        sb.append("}else{");
        sb.append("str = ar1[0] + ' ' + ar1[1] + ' ' + ar1[2] + ' - ' + ar2[0] + ' ' + ar2[1] + ' ' + ar2[2];");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        sb.append("}else if(date == 3 && ar.length == 2){");
        sb.append("if(a207 == 'YMD'){");
        sb.append("str += '<table><tr><td>'+ar[0] + '&nbsp;</td> <td>' + months[ar[1]-1] + '</td></tr></table>'; ");
        sb.append("}else{");
        sb.append("str += '<table><tr><td>'+months[ar[1]-1] + '&nbsp;</td> <td>' + ar[0] + '</td></tr></table>'; ");
        sb.append("};");
        sb.append("};");
        sb.append("return str;");
        sb.append("};");

        // Days in the month of a 'yyyy-mm' string. Date(y, m, 0) with the 1-based m is day 0 of
        // the following month, that is, the last day of month m. Example: month '04' gives 30.
        sb.append("function a241(p1){");
        sb.append("var ar = p1.split('-');");
        sb.append("return new Date(ar[0],ar[1],0).getDate();");
        sb.append("};");

        // Whole calories with 'cal'; br puts the unit on its own line for the history list.
        sb.append("function a221(c,br){");
        sb.append("if(br){");
        sb.append("return parseInt(c) + '<br /><span>cal</span>';");
        sb.append("};");
        sb.append("return parseInt(c) + ' cal';");
        sb.append("};");

        sb.append("function a104(c){");
        sb.append("return parseInt(c) + '<span>cal</span>';");
        sb.append("};");

        // Values under 1 but not zero keep one decimal with the locale separator: 0.46 becomes
        // '0.5', shown as '0,5 cal' when a186 is ','. Other values are truncated by parseInt.
        sb.append("function a117(c){");
        sb.append("if(c<1 && c!=0){");
        sb.append("return a234(c.toFixed(1)) + ' cal';");
        sb.append("}else{");
        sb.append("return parseInt(c) + ' cal';");
        sb.append("};");
        sb.append("};");

        // Seconds to 'HH:MM:SS'. Example: 3725 gives h 1, m 2 and s 5, so '01:02:05'. Hours are
        // not wrapped at 24, so 90000 shows '25:00:00'.
        sb.append("function a289(t){");
        sb.append("var h= Math.floor(t / 3600);");
        sb.append("var m = Math.floor((t - (h * 3600)) / 60);");
        sb.append("var s = t - (h * 3600) - (m * 60);");
        sb.append("h = (h<10)?'0'+h:h;");
        sb.append("m = (m<10)?'0'+m:m;");
        sb.append("s = (s<10)?'0'+s:s;");
        sb.append("return h+':'+m+':'+s;");
        sb.append("};");

        // Metres to a distance label. Metric: 1000 m and above become km with one decimal (1530
        // gives '1.5 km'); below that, whole metres (999.6 gives '1000 m'). Imperial: miles with
        // two decimals (1609 gives '1.00 mi'). a234 then applies the locale separator.
        sb.append("function a216(d){");
        sb.append("var unit = 'm';");
        sb.append("d -= 0;");
        sb.append("if(a323 == 1){");
        sb.append("if (d >= 1000) {");
        sb.append("d /= 1000;");
        sb.append("unit = 'km';");
        sb.append("d = d.toFixed(1);");
        sb.append("}else{");
        sb.append("d = d.toFixed(0);");
        sb.append("};");
        sb.append("}else{");
        sb.append("unit = 'mi';");
        sb.append("d = a383(d).toFixed(2);");
        sb.append("};");
        sb.append("return a234(d) + ' ' + unit;");
        sb.append("};");

        // Same as a216 but wraps the unit in a span, which the distance tile styles smaller.
        sb.append("function a106(d){");
        sb.append("var unit = '<span>m</span>';");
        sb.append("d -= 0;");
        sb.append("if(a323 == 1){");
        sb.append("if (d >= 1000) {");
        sb.append("d /= 1000;");
        sb.append("unit = '<span>km</span>';");
        sb.append("d = d.toFixed(1);");
        sb.append("}else{");
        sb.append("d = d.toFixed(0);");
        sb.append("};");
        sb.append("}else{");
        sb.append("unit = '<span>mi</span>';");
        sb.append("d = a383(d).toFixed(2);");
        sb.append("};");
        sb.append("return a234(d) + ' ' + unit;");
        sb.append("};");

        sb.append("function a164(d){");
        sb.append("return d+'%';");
        sb.append("};");

        // Five-star rating of d against goal. The stars inside the span are the unearned ones,
        // which '#a170 .a366 span' draws pale. Example: 6500 of 10000 is 65%, so three stars are
        // outside the span and two inside. At 100% or more, five plain stars are returned.
        sb.append("function a272(d,goal){");
        sb.append("d -= 0;");
        sb.append("var p = d/goal*100;");
        sb.append("if(p<10){");
        sb.append("return '<span>\u2605\u2605\u2605\u2605\u2605</span>';");
        sb.append("}else if(p>=10 && p<40){");
        sb.append("return '\u2605<span>\u2605\u2605\u2605\u2605</span>';");
        sb.append("}else if(p>=40 && p<60){");
        sb.append("return '\u2605\u2605<span>\u2605\u2605\u2605</span>';");
        sb.append("}else if(p>=60 && p<80){");
        sb.append("return '\u2605\u2605\u2605<span>\u2605\u2605</span>';");
        sb.append("}else if(p>=80 && p<100){");
        sb.append("return '\u2605\u2605\u2605\u2605<span>\u2605</span>';");
        sb.append("};");
        sb.append("return '\u2605\u2605\u2605\u2605\u2605';");
        sb.append("};");

        // Date p days before today as 'yyyymmdd'. setDate borrows across month and year ends, so a
        // p larger than the current day lands in an earlier month.
        sb.append("function a75(p){");
        sb.append("var dt = new Date();");
        sb.append("dt.setDate(dt.getDate() - p);");
        sb.append("var y = dt.getFullYear();");
        sb.append("var m = dt.getMonth()+1;");
        sb.append("var d = dt.getDate();");
        sb.append("m = (m<10)?'0'+m:m;");
        sb.append("d = (d<10)?'0'+d:d;");
        sb.append("return y+''+m+''+d;");
        sb.append("};");

        // Year and month p days ago as 'yyyy-mm'. a105 compares it with p = 0 to tell whether the
        // calendar shows the current month.
        sb.append("function a92(p){");
        sb.append("var dt = new Date();");
        sb.append("dt.setDate(dt.getDate() - p);");
        sb.append("var y = dt.getFullYear();");
        sb.append("var m = dt.getMonth()+1;");
        sb.append("var d = dt.getDate();");
        sb.append("m = (m<10)?'0'+m:m;");
        sb.append("d = (d<10)?'0'+d:d;");
        sb.append("return y+'-'+m;");
        sb.append("};");

        // Current year; the argument is ignored, and setDate with the same day leaves the date
        // unchanged.
        sb.append("function a110(d){");
        sb.append("var dt = new Date();");
        sb.append("dt.setDate(dt.getDate());");
        sb.append("var y = dt.getFullYear();");
        sb.append("return y;");
        sb.append("};");

        // Days in month m (1-based) of year y, by the same day-0 rule as a241.
        sb.append("function a93(y,m){");
        sb.append("return (new Date(y,m,0)).getDate();");
        sb.append("};");

        // Current month, padded to two characters below 10 (a string then, a number from 10 up);
        // callers add -0 where they need a number. a148 relies on the padding to match the option
        // values made by a236.
        sb.append("function a98(d){");
        sb.append("var dt = new Date();");
        sb.append("dt.setDate(dt.getDate());");
        sb.append("var m = dt.getMonth()+1;");
        sb.append("m = (m<10)?'0'+m:m;");
        sb.append("return m;");
        sb.append("};");

        // Current day of the month, padded the same way as a98.
        sb.append("function a97(){");
        sb.append("var dt = new Date();");
        sb.append("dt.setDate(dt.getDate());");
        sb.append("var d = dt.getDate();");
        sb.append("d = (d<10)?'0'+d:d;");
        sb.append("return d;");
        sb.append("};");

        // Today's date parts, with m 1-based. w comes from getUTCDay, so near midnight it can
        // differ from the local weekday.
        sb.append("function a56(){");
        sb.append("var d = new Date();");
        sb.append("return {'y':d.getFullYear(),'m':d.getMonth()+1,'d':d.getDate(),'w':d.getUTCDay()};");
        sb.append("};");

        // Today as 'yyyy-mm-dd' with padded month and day.
        sb.append("function a43(){");
        sb.append("var d = a56();");
        sb.append("var y = d.y;");
        sb.append("var m = d.m;");
        sb.append("var dt = d.d;");
        sb.append("if(m<10){");
        sb.append("m = '0' + m;");
        sb.append("};");
        sb.append("if(dt<10){");
        sb.append("dt = '0' + dt;");
        sb.append("};");
        sb.append("return y + '-' + m + '-' + dt;");
        sb.append("}");

        // Only the first '.' is replaced, which covers these values because they are plain numbers
        // with at most one decimal point.
        sb.append("function a234(num){");
        sb.append("return (num+'').replace('.',a186);");
        sb.append("};");

        sb.append("</script>");

        // Styles for every panel follow; sizes use vh and vw so the layout scales with the
        // WebView.
        sb.append("<style type=\"text/css\">");
        // Turns off text selection and the tap highlight on every element.
        sb.append("*{margin: 0px;padding: 0px;-moz-user-select: none;-webkit-user-select: none;user-select: none;-webkit-tap-highlight-color: transparent;}");
        sb.append("html, body {width: 100%;height: 100%;overflow: hidden;font-size: 2.5vh;font-family: Arial, sans-serif;color: #555555;}");
        sb.append(".a333{clear: both;}");
        sb.append("ul{list-style-type: none;}");
        sb.append("input[type=number]::-webkit-outer-spin-button,");
        sb.append("input[type=number]::-webkit-inner-spin-button{-webkit-appearance: none;margin: 0;}");
        sb.append("input[type=number] {-moz-appearance:textfield;}");
        sb.append("input[type=checkbox],input[type=radio]{width: 3vh;height: 3vh;vertical-align: middle;}");
        // Native radio and checkbox inputs are hidden; the label's .sign span draws the box. The
        // ':checked + label' rules style the label that directly follows its input, which is why
        // every input precedes its label in the markup.
        sb.append("input[type=\"checkbox\"],input[type=\"radio\"]{display: none;}");
        sb.append("input[type=\"checkbox\"] + label,input[type=\"radio\"] + label{color: #777777;width: 100%;position: relative;padding-left: 6vh;}");
        sb.append("input[type=\"checkbox\"] + label .sign i,input[type=\"radio\"] + label .sign i{font-style: normal;display: none;}");
        sb.append("input[type=\"checkbox\"] + label .sign,input[type=\"radio\"] + label .sign{display: inline-block;position: absolute;left: 0px;top: 50%;z-index: 9999;width: 3vh;height: 3vh;margin-top: -1.5vh;text-align: center;color: #DDDDDD;font-size: 2.5vh;line-height: 3vh;border: 1px solid #BBBBBB;margin-left: 1vh;margin-right: 2vh;overflow: hidden;color: #ffffff;-webkit-border-radius: 0.5vh;-moz-border-radius: 0.5vh;border-radius: 0.5vh;}");
        sb.append("input[type=\"checkbox\"]:checked + label,input[type=\"radio\"]:checked + label{color: #111111;font-weight: bold;}");
        sb.append("input[type=\"checkbox\"]:checked + label .sign,input[type=\"radio\"]:checked + label .sign{background-color: #CCCCCC;border: 1px solid #888888;}");
        sb.append("input[type=\"checkbox\"]:checked + label i,input[type=\"radio\"]:checked + label i{display: block !important;}");
        // The range track ignores touches while the thumb turns them back on, so a slider changes
        // only when its thumb is dragged.
        sb.append("input[type=range]{pointer-events: none;}");
        sb.append("input[type=range]{-webkit-appearance: none;width: 100%;background: transparent;padding-top: 2vh;padding-bottom: 1vh;}");
        sb.append("input[type=range]::-webkit-slider-thumb{-webkit-appearance: none;width: 7vh;height: 3vh;display: block;-webkit-border-radius: 0.5vh;-moz-border-radius: 0.5vh;border-radius: 0.5vh;background-color: #CCCCCC;border: 1px solid #BBBBBB;cursor: pointer;margin-top: -1.2vh;pointer-events: auto;}");
        sb.append("input[type=range]::-webkit-slider-runnable-track{width: 100%;height: 1vh;cursor: pointer;background: #F8F8F8;-webkit-border-radius: 0.2vh;-moz-border-radius: 0.2vh;border-radius: 0.2vh;border: 1px solid #EEEEEE;}");
        sb.append("::-webkit-scrollbar-track{background-color: #DDDDDD;}");
        sb.append("::-webkit-scrollbar {-webkit-appearance: none;width: 1vh;}");
        sb.append("::-webkit-scrollbar-thumb{background-color: #777777;}");
        sb.append("#a365{position: absolute;top: 0px;left: 0px;right: 0px;bottom: 0px;overflow: hidden;}");
        // Every panel is an absolute full-size layer. animate_left panels sit at left -100% and
        // slide to 0 when 'active' is added; animate_no panels stay display:none until 'active' is
        // added. a330 toggles that class.
        sb.append(".a379{position: absolute;top: 0px;left: 0px;width: 100%;bottom: 0px;z-index: 2;overflow: hidden;}");
        sb.append(".a379.animate_no{display: none;}");
        sb.append(".a379.animate_no.active{display: block;}");
        sb.append(".a379.animate_left{left: -100%;webkit-transition: left 0.3s ease;-moz-transition: left 0.3s ease;-o-transition: left 0.3s ease;transition: left 0.3s ease;}");
        sb.append(".a379.animate_left.active{left: 0px;}");
        sb.append(".a379.animate_right{left: 100%;webkit-transition: left 0.3s ease;-moz-transition: left 0.3s ease;-o-transition: left 0.3s ease;transition: left 0.3s ease;}");
        sb.append(".a379.animate_right.active{left: 0px;}");
        sb.append(".a379 .a332{position: absolute;top: 0px;left: 0px;width: 100%;height: 8vh;}");
        sb.append(".a379 .a290{position: absolute;bottom: 0px;left: 0px;width: 100%;height: 10vh;}");

        sb.append(".a379 .a332 table,");
        sb.append(".a379 .a290 table{table-layout: fixed;width: 100%;height: 100%;border-collapse: collapse;text-align: center;cursor: pointer;prevent-user-select:}");
        sb.append(".a379 .a332 table td,");
        sb.append(".a379 .a290 table td{background-repeat: no-repeat;background-size: auto 50%;background-position: center center;}");
        sb.append(".a379 .a332 table td{background-size: auto 50%;}");
        sb.append("#a324 .a332 table td{background-size: auto 40%;}");
        sb.append(".a379 .a295{position: absolute;top: 8vh;bottom: 0vh;width: 100%;overflow-x: hidden;overflow-y: auto;}");
        sb.append("#a324 .a295{position: absolute;top: 8vh;bottom: 8vh;width: 100%;}");
        sb.append("#a324 .a290{background-color: #FFFFFF;border-top: 1px solid #BBBBBB;height: 8vh;}");


        // Dialogs are hidden until they carry 'active', which a330 gives to one dialog at a time.
        sb.append("#a267 .a353{position: absolute;top: 30%;left: 5%;right: 5%;background-color: #edebe9;z-index: 1;-webkit-border-radius: 0.7vh;-moz-border-radius: 0.7vh;border-radius: 0.7vh;overflow: hidden;display: none;}");
        sb.append("#a267 .a353.active{display: block;}");
        sb.append("#a220{position: absolute;top: 0px;bottom: 0px;left: 0px;right: 0px;z-index: 9999;opacity: 0.7;background-color: #000000;z-index: 0;}");
        sb.append("#a267 .a275{padding: 2vh;font-size: 4vh;border-bottom: 1px solid #DDDDDD;text-align: center;}");
        sb.append("#a267 .a293{padding: 4vh 2vh;font-size: 3vh;color: #555555;text-align: center;}");
        sb.append("#a267 .a295{top: 0vh;bottom: 0vh;}");
        sb.append("#a267 .a228{border-top: 1px solid #DDDDDD;font-size: 3vh;cursor: pointer;}");
        sb.append("#a267 .a386,#a267 .a370{width: 50%;text-align: center;padding: 2vh 0;}");
        sb.append("#a267 .a386{float: left;}");
        sb.append("#a267 .a370{float: right;}");
        sb.append("#a283 .a275{color: #689F3A;letter-spacing: 1vh;}");
        sb.append("#a225{color: #689F3A;font-weight: bold;}");

        sb.append("#a326 .a338{position: absolute;left: 0;top: 7.1vh;background-color: #FFFFFF;-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);z-index: 99999;}");
        sb.append("#a326{z-index: 99999;}");
        sb.append("#a326 .a338 li {padding: 2vh;font-size: 3vh;cursor: pointer;white-space: nowrap;color: #111111;}");
        sb.append("#a326 .a339{position: absolute;left: 0px;right: 0px;top: 0px;bottom: 0px;z-index: 9999;}");
        sb.append("#a326 .a295{top: 0vh;bottom: 0vh;}");
        sb.append("#a326 .a338{background-color: #5F8CFF;}");
        sb.append("#a326 .a338 li{color: #FFFFFF;}");

        // The main panel stays hidden until #a365 gets 'show', which js_init and window.page add.
        sb.append("#a324{visibility: hidden;}");
        sb.append("#a365.show #a324{visibility: visible;}");
        sb.append("#a324 .a295{overflow: visible;}");
        sb.append("#a208{position: absolute;right: 3vw;top: -8vh;z-index: 99;color: #ababab;height: 8vh;font-size: 3vh;}");
        sb.append("#a324 #a377{font-size: 5vh;height: 80%;position: relative;}");
        sb.append("#a324 #a377 .a322{height: 17%;background-color: #ffffff;width: 85%;margin: 0 auto;margin-top: 3%;-moz-box-shadow: 0px 1px 1px #777777;-webkit-box-shadow: 0px 1px 1px #777777;box-shadow: 0px 1px 1px #777777;background-position: left 2vh center;background-repeat: no-repeat;background-size: auto 20%;}");
        sb.append("#a324 #a377 #a301{height: 24%;width: 90%;}");
        sb.append("#a324 #a377 table{width: 100%;height: 100%;text-align: center;color: #555555;}");
        sb.append("#a324 #a377 table .a320{height: 10%;font-size: 1.7vh;padding-top: 0.5vh;color: #777777;color: #CCCCCC;width: 100%;text-transform: uppercase;}");
        sb.append("#a324 #a327{font-size: 200%;font-weight: bold;");
        sb.append("#color: #5F8CFF;margin-top: 2%;}");
        sb.append("#a324 #a300{width: 80% !important;height: 19% !important;}");
        sb.append("#a324 #a277{font-size: 140%;font-weight: bold;color: #5F8CFF;}");
        sb.append("#a324 #a377 #a305{width: 70% !important;height: 17% !important;}");
        sb.append("#a377 #a299{width: 60% !important;height: 15% !important;}");
        sb.append("#a324 .a290 {background-color: transparent;border-top: 0;}");
        sb.append("#a324 #a304{position: relative;}");

        sb.append("#a324 #a304{height: 10%;margin-top: 10%;}");
        // Round start/pause button. a312 and a291 swap its simgplay and simgpause classes, whose
        // images are defined in the style block inside #a365.
        sb.append("#a324 #a237{width: 8vh;height: 8vh;position: absolute;left: 50%;top: 0;margin-left: -4vh;z-index: 9999;border-radius: 20vw;background-color: #777777;background-repeat: no-repeat;background-size: auto 40%;background-position: center center;cursor: pointer;}");
        sb.append("#a324 #a237.simgpause{opacity: 0.5;background-size: auto 30%;}");
        sb.append("#a324 .a290 table td{background-size: auto 40%;}");
        sb.append("#a324 .simg52{background-size: auto 60% !important;}");
        sb.append("#a324 .simg56{background-size: auto 45% !important;}");
        sb.append("#a324 .a290{height: 10vh;}");
        sb.append("#a324 #a377 table span{font-size: 80%;margin-left: 1vw;}");

        sb.append("#a256 .a332{border-bottom: 1px solid #BBBBBB;}");
        sb.append("#a256 .a295{top: 8.1vh;}");
        sb.append("#a256{font-size: 3vh;}");
        sb.append("#a256 .a343{width: 95%;margin: auto;}");
        sb.append("#a256 .a259{padding: 1vh 1vh;margin-top: 1vh;font-size: 80%;position: relative;}");
        sb.append("#a256 .a268{padding: 1vh 2vh;background-color: #FFFFFF;border: 1px solid #EEEEEE;border-bottom: 2px solid #DDDDDD;-webkit-border-radius: 0.7vh;-moz-border-radius: 0.7vh;border-radius: 0.7vh;border: 1px solid #BBBBBB;}");
        sb.append("#a256 table{width: 95%;margin: 0 auto;}");
        sb.append("#a258 tr:first-child td{padding-bottom: 2vh;}");
        sb.append("#a256 .a259 p{display: inline-block;}");
        sb.append("#a151, #a155, #a112, #a124,");
        sb.append("#a88{font-weight: bold;color: #111111;}");
        sb.append("#a256 .a349{width: 100%;}");
        sb.append("#a72, #a79, #a71, #a74,");
        sb.append("#a29, #a31,");
        sb.append("#a21, #a26,");
        sb.append("#a32, #a42{padding: 0 1vh;cursor: pointer;text-align: center;}");
        sb.append("#a337 .range {width: 100%;}");
        sb.append("#a80{float: right;text-decoration: underline;color: #111111;cursor: pointer;}");
        sb.append("#a81{float: right;cursor: pointer;text-decoration: underline;}");
        sb.append("#a81.active{font-weight: bold;color: #111111;}");
        sb.append("#a156{margin-top: 5vh !important;margin-bottom: 2.5vh !important;padding-top: 2vh !important;padding-bottom: 4vh !important;border-top: 1px solid #BBBBBB;border-bottom: 1px solid #BBBBBB;}");
        sb.append("#a189 b{font-weight: normal;}");
        sb.append("#a138{padding-bottom: 5vh;}");
        sb.append("#a258 label span,#a209 label span,#a138 label span{font-size: 2.5vh;}");
        sb.append("#a256 .a343{margin-bottom: 2.5vh;}");
        sb.append("#a256 .a332 .settings_error{text-decoration: underline;cursor: pointer;margin-right: 1%;color: #2c5aa0;font-size: 80%;position: absolute;top: 2.2vh;right: 1vw;}");
        sb.append("input[type=range]{pointer-events: none;}");
        sb.append("input[type=range]{-webkit-appearance: none;width: 100%;background: transparent;padding-top: 2vh;padding-bottom: 1vh;}");
        // These rules repeat the selectors of the earlier range rules, so their thumb and track
        // sizes win by source order.
        sb.append("input[type=range]::-webkit-slider-thumb{-webkit-appearance: none;width: 4vh;height: 4vh;display: block;border-radius: 0.5vh;background-color: #CCCCCC;border: 1px solid #777777;cursor: pointer;margin-top: -2vh;pointer-events: auto;-webkit-border-radius: 0.5vh;-moz-border-radius: 0.5vh;border-radius: 0.5vh;}");
        sb.append("input[type=range]::-moz-range-thumb{-webkit-appearance: none;width: 4vh;height: 4vh;display: block;border-radius: 0.5vh;background-color: #CCCCCC;border: 1px solid #777777;cursor: pointer;margin-top: -2vh;pointer-events: auto;-webkit-border-radius: 0.5vh;-moz-border-radius: 0.5vh;border-radius: 0.5vh;}");
        sb.append("input[type=range]::-moz-range-track{width: 100%;height: 0.5vh;cursor: pointer;background-color: #DDDDDD;border: 1px solid #BBBBBB;}");
        sb.append("input[type=range]::-webkit-slider-runnable-track{width: 100%;height: 0.5vh;cursor: pointer;background-color: #DDDDDD;border: 1px solid #BBBBBB;}");

        sb.append("#a263 .a332{");
        sb.append("#border-bottom: 1px solid #BBBBBB;}");

        sb.append("#a262{height: 10vh;text-align: center;}");
        sb.append("#a262 table{width: 95%;height: 100%;background-color: #FFFFFF;font-size: 3.5vh;");
        sb.append("#border: 1px solid #CCCCCC;text-align: center;margin: auto;border-radius: 1vh;");
        sb.append("-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);");
        sb.append("border-top: 1px solid #BBBBBB;}");
        sb.append("#a262 th{font-size: 60%;width: 50%;color: #999999;font-weight: normal;}");
        sb.append("#a262 td{color: #1F96F2;font-weight: bold;}");
        sb.append("#a270{height: 50vh;}");
        sb.append("#a270 div{width: 95%;height: 95%;margin: 0 auto;margin-top: 0px;background-color: #FFFFFF;margin-top: 1vh;-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);border-radius: 1vh;}");
        sb.append("#a266{height: 5vh;}");
        sb.append("#a266 table{width: 100%;height: 100%;text-align: center;color: #999999;}");
        sb.append("#a266 td{width: 33.33%;text-decoration: underline;cursor: pointer;font-size: 2.7vh;}");
        sb.append("#a266 td.active{color: #111111;font-weight: bold;text-decoration: none;}");

        sb.append("#a260{height: 10%;text-align: center;}");
        sb.append("#a260 div{display: inline-block;margin-top: 1vh;}");

        sb.append("#a260 .table{border-collapse: separate;border-spacing: 10px;}");
        sb.append("#a260 .td{padding: 1vh 1.5vh;}");
        // The history range arrows stay invisible until a194 adds 'show'.
        sb.append("#a278, #a279{width: 10vw;height: 100%;cursor: pointer;visibility: hidden;padding: 1vh 2.5vh;background-repeat: no-repeat;background-size: auto 50%;background-position: center center;}");
        sb.append("#a278.show, #a279.show{visibility: visible;}");
        sb.append("#a271{background-color: #DDDDDD;border: 1px solid #AAAAAA;-webkit-border-radius: 0.7vh;-moz-border-radius: 0.7vh;border-radius: 0.7vh;color: #111111;overflow: hidden;}");
        sb.append("#a271 table{table-layout: fixed;}");
        sb.append("#a271 td{font-size: 2.5vh;white-space: nowrap;}");
        sb.append("#a273{position: absolute;left: 0px;bottom: 0px;z-index: 9999;width: 100%;height: 10%;background-color: #FFFFFF;border-top: 1px solid #BBBBBB;}");
        sb.append("#a273 table{table-layout: fixed;width: 100%;height: 100%;border-collapse: collapse;}");
        sb.append("#a273 td.active:first-child{border: 3px solid #EEEEEE;}");
        sb.append("#a273 td{width: 16.66%;background-repeat: no-repeat;background-size: auto 35%;background-position: center center;border-left: 1px solid #DDDDDD;cursor: pointer;}");
        sb.append("#a273 .active {background-color: #DDDDDD;-moz-box-shadow: inset 1px 1px 1px #444444;-webkit-box-shadow: inset 1px 1px 1px #444444;box-shadow: inset 0px 0px 2px #444444;border: 3px solid #EEEEEE;}");


        sb.append("#a175 .a332{border-bottom: 1px solid #BBBBBB;}");
        sb.append("#a175 .a295{top: 8.1vh;}");

        sb.append("#a192{");
        sb.append("height: 50%;");
        sb.append("height: 100%;");
        sb.append("overflow-x: hidden;");
        sb.append("overflow-y: auto;");
        sb.append("font-size: 2vh;}");
        sb.append("#a192 table{table-layout: fixed;width: 100%;text-align: center;border-spacing: 5px;}");
        sb.append("#a192 table td{background-color: #FFFFFF;border-bottom: 1px solid #AAAAAA;padding: 1vh 0;position: relative;-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);border-radius: 0.5vh;}");
        sb.append("#a192 table p, #a192 table div{font-size: 2.5vh;color: #AAAAAA;}");
        sb.append("#a192 table .a390{font-size: 3vh;padding: 1vh 0;color: #111111;overflow: hidden;}");
        // Check badge of an achievement cell, hidden until a135 adds 'show' to the cell.
        sb.append("#a192 table span{display: block;width: 2vw;height: 2vw;#background-color: #44BE56;#background-color: #75B9AF;background-color: #1F96F2;position: absolute;right: 2px;bottom: 2px;z-index: 9999;padding: 1vh;-webkit-border-radius: 100%;-moz-border-radius: 100%;border-radius: 100%;visibility: hidden;background-size: 50% auto;background-repeat: no-repeat;background-position: 45% center;}");
        sb.append("#a192 table td.show span {visibility: visible;}");
        sb.append("#a107{position: absolute;top: 0px;right: 2vh;height: 8vh;line-height: 8vh;font-size: 3vh;color: #808080;font-weight: bold;}");

        sb.append("#a172 .a295{overflow: hidden;}");
        sb.append("#a193{width: 95%;margin: auto;-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);border-radius: 1vh;overflow: hidden;background-color: #FFFFFF;border-top: 1px solid #BBBBBB;}");

        sb.append("#a169 .a374{text-align: left;}");
        sb.append("#a169 .a375,#a170 .a375{width: 20%;}");
        sb.append("#a169,#a170{width: 100%;border-collapse: collapse;}");
        sb.append("#a169 tr{background-color: #FFFFFF;border-bottom: 1px solid #DDDDDD;}");
        sb.append("#a170 tr{background-color: #FFFFFF;border-bottom: 1px solid #DDDDDD;}");
        sb.append("#a169 th{font-size: 2vh !important;padding: 1vh 1vh;color: #555555 !important;}");
        sb.append("#a169 .a372,#a170 .a372{color: #777777;font-size: 2vh;width: 25%;text-align: center;}");

        sb.append("#a170{height: 80%;max-height: 86vh;overflow-y: auto;position: relative;}");
        sb.append("#a170 table{width: 100%;border-collapse: collapse;}");
        sb.append("#a170 .a372{color: #777777;font-size: 2vh;width: 25%;text-align: center;}");
        sb.append("#a170 .a374{text-align: left;width: 50%;}");
        sb.append("#a170 td.a375{font-size: 3.5vh;font-weight: bold;text-align: center;}");
        sb.append("#a170 .a345{color: #111111;font-weight: bold;font-size: 2.5vh !important;}");
        sb.append("#a170 .a292{font-size: 150%;font-weight: bold;color: #1F96F2;padding-top: 1vh;}");
        sb.append("#a170 .a366{font-size: 120%;color: #FC8C14;}");
        sb.append("#a170 .a366 span{color: #DDDDDD;}");
        sb.append("#a170 td.a375 span{font-size: 2.5vh;font-weight: normal;}");
        sb.append("#a54{height: 15%;text-align: center;}");
        sb.append("#a54 div{display: inline-block;margin-top: 1vh;}");
        sb.append("#a54 .table{border-collapse: separate;border-spacing: 10px;}");
        sb.append("#a54 .td{padding: 1vh 1.5vh;}");
        sb.append("#a171, #a177{width: 10vw;height: 100%;cursor: pointer;visibility: hidden;padding: 1vh 2.5vh;background-repeat: no-repeat;background-size: auto 50%;background-position: center center;}");
        sb.append("#a171.show, #a177.show{visibility: visible;}");
        sb.append("#a179{background-color: #DDDDDD;border: 1px solid #AAAAAA;-webkit-border-radius: 0.7vh;-moz-border-radius: 0.7vh;border-radius: 0.7vh;color: #111111;overflow: hidden;}");

        sb.append("#a125 .a295{overflow: visible;}");
        sb.append("#a125 .a389{width: 95%;margin: 0 auto;border-radius: 1vh;overflow: hidden;-webkit-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);-moz-box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);box-shadow: 0px 1px 3px 0px rgba(0,0,0,0.50);}");
        sb.append("#a125 .a368 .table{");
        sb.append("width: 100%;");
        sb.append("border-collapse: collapse;");
        sb.append("table-layout: fixed;");
        sb.append("background-color: #ffffff;");
        sb.append("background-color: #1f3d47;background-color: #04202f;");
        sb.append("color: #555555;");
        sb.append("color: #FFFFFF;");
        sb.append("font-size: 3vh;}");

        sb.append("#a67, #a66{width: 10vw;height: 100%;cursor: pointer;visibility: hidden;padding: 1vh 2.5vh;background-repeat: no-repeat;background-size: auto 30%;background-position: center center;}");
        sb.append("#a67.show, #a66.show{visibility: visible;}");

        sb.append("#a62{overflow: hidden;text-align: center;width: 75%;color: #FFFFFF;}");

        sb.append("#a62 td{color: #FFFFFF;}");

        sb.append("#a125 .a364 table{width: 100%;border-collapse: collapse;table-layout: fixed;height: 75vh;background-color: #FFFFFF;}");
        sb.append("#a62 table{margin: auto;}");
        sb.append("#a62 td{padding: 2vh 0;}");
        sb.append("#a125 .a364 table{border-collapse: collapse;}");
        sb.append("#a125 .a364 thead{height: 5%;background-color: #FFFFFF;background-color: #75B9AF;background-color: #08405e;color: #888888;color: #FFFFFF;}");
        sb.append("#a125 .a364 th{font-size: 1.7vh;padding: 0.5vh 0;width: 14.28%;font-weight: normal;}");
        sb.append("#a125 .a364 td{text-align: center;border-right: 1px solid #DDDDDD;border-top: 1px solid #DDDDDD;font-size: 2.5vh;width: 14.28%;height: 16.67%;color: #999999;position: relative;overflow: hidden;}");
        // Transparent layer over a calendar day that carries the js_calendar_select click handler.
        sb.append("#a125 .a244{position: absolute;top: 0px;left: 0px;z-index: 99999;width: 100%;height: 100%;}");
        sb.append("#a125 .a364 td{text-align: center;font-size: 2.5vh;color: #999999;}");
        sb.append("#a125 td.today{background-color: #EEEEEE;-moz-box-shadow: inset 1px 1px 1px #444444;-webkit-box-shadow: inset 1px 1px 1px #444444;box-shadow: inset 0px 0px 2px #444444;}");
        sb.append("#a125 .a364 .a381{position: absolute;left: 0px;top: 0px;z-index: 9999;padding: 0.5vh;color: #111111;font-size: 1.8vh;}");
        sb.append("#a125 .a351{position: absolute;top: 0px;right: 0px;z-index: 999999;width: 1vh;height: 1vh;padding: 0.2vh;}");

        sb.append("#a125 .a364 .a367{position: absolute;left: 0px;right: 0px;top: 50%;margin-top: -1.5vh;font-size: 2.4vh;color: #1ca3ec;white-space: nowrap;z-index: 2;font-weight: bold;}");
        sb.append("#a125 .a364 .a334{position: absolute;left: 0px;right: 0px;bottom: 0.5vh;padding: 0.5vh;font-size: 1.8vh;margin: 0;color: #BBBBBB;color: #888888;text-align: center;z-index: 1;}");
        sb.append("#a125 .a364 .a297{position: absolute;top: 0.5vh;right: 0.5vh;z-index: 0;font-size: 1vh;padding: 0.5vh;color: #FC8C14;display: block;width: 1vh;height: 1vh;border-radius: 100%;background-color: #00b3a1;}");

        sb.append("#a35{width: 5vh;height: 5vh;position: absolute;right: 2vh;top: 1.5vh;z-index: 9999;border-radius: 20vw;background-color: #777777;background-color: #1ca3ec;background-repeat: no-repeat;background-size: auto 40%;background-position: center center;cursor: pointer;}");
        sb.append("#a326 .a338 li{text-decoration: underline;}");

        sb.append("#a28{background-color: #1ca3ec;#background-color: #75B9AF;color: #ffffff;}");

        sb.append("#a283 .a275{display: none;}");
        sb.append("#a283 .a293{border-top: 0 !important;border-bottom: 0 !important;padding-top: 7vh;color: #004d45;}");
        sb.append("#a283 .a228{border: 0 !important;text-align: center;}");
        sb.append("#a225{width: auto !important;float: none !important;background-color: #00b3a1;color: #FFFFFF;font-weight: bold;cursor: pointer;display: inline-block;margin: auto;margin-bottom: 2vh;border-radius: 1vh;padding: 2vh 3vh !important;font-size: 2.5vh;}");

        sb.append("#a188{display: none;}");

        sb.append("#a182{display: block;position: absolute;top: 1vh;right: 1vh;width: 4vh;height: 4vh;line-height: 4vh;background-color: #dadada;border-radius: 100%;border: 1px solid #CCCCCC;background-repeat: no-repeat;background-size: auto 40%;background-position: center center;cursor: pointer;}");

        sb.append("#a307 .a212{width: 100%;margin-left: 0 !important;padding: 4vh 0 !important;font-size: 3vh;}");
        sb.append("#a307 #a141{padding-top: 1vh !important;padding-bottom: 4vh !important;border-bottom: 1px solid #DDDDDD;}");
        sb.append("#a307 #a137{padding-top: 2vh !important;padding-bottom: 1vh !important;}");
        sb.append("#a307 .a213{position: relative;margin: auto;margin-top: 0vh !important;margin-bottom: 0.5vh !important;text-align: left;width: 95%;}");
        sb.append("#a307 .a136{color: #555555;font-size: 2vh;text-align: left;}");
        sb.append("#a214{width: 95%;margin: auto;overflow: hidden;-webkit-border-radius: 0.7vh;-moz-border-radius: 0.7vh;border-radius: 0.7vh;padding: 0vh;text-align: center;}");
        sb.append("#a214 select{padding: 0.5vh 0.5vh;font-size: 3vh;margin: 1vh 0.5vh;border: 1px solid #AAAAAA;background-color: #EEEEEE;background-color: #ffffff;color: #111111;}");

        sb.append("#a199{display: none;color: #FFFFFF;background-color: #FF4C4C;}");

        sb.append("#a222{width: 95%;margin: auto;}");
        sb.append("#a222 .a363{table-layout: fixed;width: 95%;margin: auto;}");
        sb.append("#a222 td{text-align: right;font-size: 2.2vh;}");
        sb.append("#a222 .a372,#a222 .a375{width: 10%;padding-right: 1vw;}");
        sb.append("#a222 input.active,#a222 input.active{color: #1F96F2;font-weight: bold;}");
        sb.append("#a222 .a374,#a222 .a382{padding: 1px;}");
        sb.append("#a222 .a375{padding-left: 3vw;}");
        sb.append("#a222 input{width: 100%;border: 1px solid #AAAAAA;padding: 1px;padding-right: 1vh;font-size: 2.5vh;text-align: right;color: #CCCCCC;}");
        sb.append("#a214 select:focus,#a222 input:focus{outline: none;}");

        sb.append("#a307{top: 1% !important;bottom: 1% !important;left: 1% !important;right: 1% !important;}");
        sb.append("#a203{text-align: right;width: 95%;margin-top: 1vh;position: absolute;top: 0;right: 5%;font-size: 2vh;text-decoration: underline;cursor: pointer;}");
        sb.append("#a307 .a228{position: absolute;left: 0;right: 0;bottom: 0;}");
        sb.append("#a119{font-weight: bold;}");

        // Icon classes. Each sets a background image from an inline SVG data URL, in which '%23'
        // is the URL-encoded '#' of the fill colour.
        sb.append(".simg1{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <path style=\"color:%23000000;font-style:normal;font-variant:normal;font-weight:normal;font-stretch:normal;font-size:medium;line-height:normal;font-family:sans-serif;font-variant-ligatures:normal;font-variant-position:normal;font-variant-caps:normal;font-variant-numeric:normal;font-variant-alternates:normal;font-feature-settings:normal;text-indent:0;text-align:start;text-decoration:none;text-decoration-line:none;text-decoration-style:solid;text-decoration-color:%23000000;letter-spacing:normal;word-spacing:normal;text-transform:none;writing-mode:lr-tb;direction:ltr;text-orientation:mixed;dominant-baseline:auto;baseline-shift:baseline;text-anchor:start;white-space:normal;shape-padding:0;clip-rule:nonzero;display:inline;overflow:visible;visibility:visible;opacity:1;isolation:auto;mix-blend-mode:normal;color-interpolation:sRGB;color-interpolation-filters:linearRGB;solid-color:%23000000;solid-opacity:1;vector-effect:none;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:12.83115387;stroke-linecap:butt;stroke-linejoin:miter;stroke-miterlimit:4;stroke-dasharray:none;stroke-dashoffset:0;stroke-opacity:1;color-rendering:auto;image-rendering:auto;shape-rendering:auto;text-rendering:auto;enable-background:accumulate\" d=\"M 66.699707,14.294916 1.5874988,67.734977 66.699707,121.17175 74.840311,111.25358 29.632476,74.149034 H 133.87917 V 61.318175 H 29.629732 L 74.840311,24.213088 Z\" /> </svg> ')}");
        sb.append(".simg2{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.45496914;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 1.5875,17.60875 V 32.942604 H 133.87916 V 17.60875 Z m 0,42.80855 V 75.751154 H 133.87916 V 60.4173 Z m 0,42.10676 v 15.33386 h 132.29166 v -15.33386 z\" /> </svg> ')}");
        sb.append(".simg3{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.39307526;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 75.609984,1.5875007 70.938579,19.022213 A 48.853642,48.853642 0 0 0 52.034506,21.519754 L 43.00469,5.880215 26.530856,15.391272 35.54198,30.998229 A 48.853642,48.853642 0 0 0 23.932368,46.150117 L 6.5110079,41.481918 1.5874989,59.856681 19.022212,64.528086 a 48.853642,48.853642 0 0 0 2.49754,18.904073 L 5.8802133,92.461975 15.39127,108.93581 30.998228,99.924685 a 48.853642,48.853642 0 0 0 15.151888,11.609605 l -4.6682,17.42136 18.374764,4.92351 4.671404,-17.43471 a 48.853642,48.853642 0 0 0 18.904074,-2.49754 l 9.029816,15.63954 16.473836,-9.51106 -9.011124,-15.60696 A 48.853642,48.853642 0 0 0 111.5343,89.316549 l 17.42136,4.6682 4.92351,-18.374764 -17.43471,-4.671404 a 48.853642,48.853642 0 0 0 -2.49755,-18.904074 l 15.63954,-9.029816 -9.51105,-16.473834 -15.60696,9.011124 A 48.853642,48.853642 0 0 0 89.316548,23.932369 L 93.984747,6.5110096 Z M 67.035773,38.183732 A 29.557865,29.557865 0 0 1 93.330987,52.954793 29.557865,29.557865 0 0 1 82.511872,93.330988 29.557865,29.557865 0 0 1 42.135143,82.512407 29.557865,29.557865 0 0 1 52.954258,42.135145 29.557865,29.557865 0 0 1 67.035773,38.183732 Z\" /> </svg> ')}");
        sb.append(".simg6{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.32053053;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 69.22373,2.4955551 A 65.242635,65.242635 0 0 0 66.621224,2.5238491 65.242635,65.242635 0 0 0 60.121153,3.0514234 65.242635,65.242635 0 0 0 3.3942237,67.735592 H 21.240976 A 47.395993,47.395993 0 0 1 68.63662,20.339361 47.395993,47.395993 0 0 1 116.03284,67.735592 47.395993,47.395993 0 0 1 68.63662,115.13123 47.395993,47.395993 0 0 1 34.279437,100.27603 L 51.846783,87.079596 7.8394067,80.827693 1.5875018,124.83447 19.891684,111.08453 A 65.242635,65.242635 0 0 0 93.604154,128.01171 65.242635,65.242635 0 0 0 131.65612,50.849671 65.242635,65.242635 0 0 0 69.22373,2.4955551 Z\" /> </svg> ')}");
        sb.append(".simg14{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <path d=\"m 1.5875105,78.435871 55.4432975,-1.2e-5 V 133.87917 H 78.43586 l -1e-6,-55.443299 h 55.443311 l -3e-5,-21.405043 -55.443284,-1.1e-5 -5e-6,-55.4432842 -21.405049,-3.4e-5 -8e-6,55.4433062 H 1.5874985 Z\" style=\"opacity:1;fill:%23808080;fill-opacity:1;stroke:none;stroke-width:1.30066299;stroke-miterlimit:4;stroke-dasharray:none;stroke-dashoffset:0;stroke-opacity:1\" /> </svg> ')}");

        sb.append(".simg27{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"matrix(0.89999997,0,0,0.89999997,20.989018,-138.60665)\" > <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.5379141;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 8.269277,163.12082 V 295.41249 L 127.19739,229.26666 Z\" /> </g> </svg> ')}");
        sb.append(".simg28{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;stroke:none;stroke-width:1.58324325;stroke-miterlimit:4;stroke-dasharray:none;stroke-dashoffset:0;stroke-opacity:1\" d=\"m 1.587521,181.54485 47.721818,47.72181 -47.721818,47.72182 18.424006,18.42401 47.721817,-47.72182 47.721816,47.72182 18.42398,-18.42401 -47.721786,-47.72182 47.721786,-47.72181 -18.42398,-18.42403 -47.721816,47.72181 -47.721817,-47.72181 z\" /> </g> </svg> ')}");

        sb.append(".simg32{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\"> <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.28261542;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 57.965512,167.67365 v 123.186 h 17.312829 v -123.186 z m 58.600828,6.93098 v 115.62515 h 17.31283 V 174.60463 Z m -30.463294,22.36882 v 93.25633 h 17.313444 v -93.25633 z m -56.552234,9.45167 v 84.43453 H 46.864249 V 206.42512 Z M 1.5874985,241.7111 v 49.14855 H 18.900326 V 241.7111 Z\" /> </g> </svg> ')}");

        sb.append(".simg34{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"matrix(-0.89999997,0,0,-0.89999997,114.47765,274.07332)\" > <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.5379141;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 8.269277,163.12082 V 295.41249 L 127.19739,229.26666 Z\" /> </g> </svg> ')}");

        sb.append(".simg38{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.31888327;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 100.3941,163.12195 c -6.734107,-0.14607 -16.910315,13.82902 -18.930054,31.25986 -1.315337,11.35175 0.921756,44.31691 1.185424,42.64203 6.739004,3.14373 15.26674,5.04163 24.68408,6.71856 7.06186,-25.38327 9.87271,-30.36703 10.71369,-46.08406 0.7178,-13.41421 -3.97589,-33.31389 -17.33492,-34.51832 -0.10511,-0.009 -0.21133,-0.0157 -0.31822,-0.0181 z m -64.955838,21.74034 c -0.109096,0.002 -0.217345,0.008 -0.324622,0.0175 -13.634621,1.20443 -18.425368,21.1047 -17.692765,34.5189 0.858324,15.71704 3.727036,20.7008 10.934569,46.08407 9.611617,-1.67693 18.315431,-3.57483 25.193454,-6.71857 0.269108,1.67489 2.552369,-31.29027 1.209902,-42.64202 -2.061404,-17.43085 -12.447513,-31.40593 -19.320538,-31.25986 z m 45.473868,58.91916 c -4.439635,15.07425 -2.937407,28.46571 7.51118,29.79411 10.17929,1.29415 14.92646,-10.63037 17.58844,-22.9619 -7.17561,-0.96703 -13.491712,-1.51779 -25.09962,-6.83221 z m -25.590341,21.74034 c -11.84737,5.31441 -18.293517,5.86518 -25.617152,6.83221 2.716899,12.33153 7.562256,24.25605 17.951528,22.9619 10.664134,-1.3284 12.196843,-14.71986 7.665624,-29.79411 z\" /> </g> </svg> ')}");

        sb.append(".simg39{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path d=\"m 50.357663,281.27022 c -33.571775,10.48651 -16.785888,5.24325 0,0 z\" style=\"opacity:1;fill:%23ff0000;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.47522953;stroke-opacity:0;paint-order:markers fill stroke\" /> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.38169062;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 48.550296,163.12082 c -10.321964,54.05337 -26.391037,68.03005 -29.287674,81.15088 2.374402,23.06014 25.086558,46.1505 47.14653,51.05658 -7.422134,-3.81373 -14.045203,-14.99755 -14.943967,-23.72629 1.522537,-26.09796 10.416263,-44.53984 12.536957,-46.42993 7.822052,-8.59834 9.995547,78.4741 43.780838,3.43008 -2.33476,23.21596 -37.911077,69.03691 -41.373828,66.72614 14.168016,-3.97867 45.325878,-23.62446 49.610368,-43.75208 0.76794,-15.07114 -0.64097,-38.52963 -8.43979,-52.72784 -6.73182,7.80269 -10.513191,31.06391 -14.473162,34.29201 C 89.606723,218.43671 89.736479,200.71365 71.967001,180.58779 58.321681,167.66251 56.360908,168.09941 48.550296,163.12082 Z\" /> </g> </svg> ')}");

        sb.append(".simg40{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.2666713;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 48.438089,163.12082 c -2.448029,0 -4.418837,1.97081 -4.418837,4.41884 v 5.00778 c 0,2.44803 1.970808,4.41884 4.418837,4.41884 h 37.117534 c 2.44803,0 4.418838,-1.97081 4.418838,-4.41884 v -5.00778 c 0,-2.44803 -1.970808,-4.41884 -4.418838,-4.41884 z m 12.961462,14.72945 c -2.448027,0 -4.418835,1.97081 -4.418835,4.41884 v 3.53484 c 0,0.16827 0.01148,0.33397 0.02962,0.49725 a 55.087949,55.087949 0 0 0 -44.364927,54.02336 55.087949,55.087949 0 0 0 55.087922,55.08793 55.087949,55.087949 0 0 0 55.087929,-55.08793 55.087949,55.087949 0 0 0 -14.05792,-36.67268 l 6.28707,-7.22746 c 1.87249,-2.15246 1.60871,-5.34674 -0.59179,-7.16252 l -3.17771,-2.62237 c -2.2005,-1.81578 -5.47972,-1.54471 -7.3522,0.60775 l -6.071774,6.97968 a 55.087949,55.087949 0 0 0 -20.855328,-8.2003 c 0.0037,-0.0742 0.01139,-0.14755 0.01139,-0.22271 v -3.53484 c 0,-2.44803 -1.970808,-4.41884 -4.418835,-4.41884 z m 6.333778,17.21854 a 45.255627,45.255627 0 0 1 27.484157,9.37251 c 0.10314,0.10063 0.20778,0.20027 0.32124,0.2939 l 2.63319,2.17297 a 45.255627,45.255627 0 0 1 14.817174,33.41637 45.255627,45.255627 0 0 1 -45.255761,45.25519 45.255627,45.255627 0 0 1 -45.255756,-45.25519 45.255627,45.255627 0 0 1 45.255756,-45.25575 z m -18.817928,7.29922 18.741034,49.16368 a 52.841894,51.127963 89.99993 0 0 15.139552,-9.58952 z\" /> </g> </svg> ')}");

        sb.append(".simg51{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:1.81425953;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 418.72461 6 A 23.005264 198.68868 89.886031 0 1 252.63477 16.138672 A 23.005264 198.68868 89.886031 0 1 90.453125 6.1328125 A 164.2215 393.96299 0 0 0 90.351562 10.962891 A 164.2215 393.96299 0 0 0 91.099609 46.828125 C 43.108502 49.704006 12.021147 58.384538 11.947266 93.925781 C 11.988549 135.44606 54.343374 201.34866 116.57031 223.76953 A 164.2215 393.96299 0 0 0 229.54492 400.03516 L 228.87109 400.03516 L 228.87109 451.64258 A 90.678831 59.262539 0 0 0 165.53516 506 L 346.61523 506 A 90.678831 59.262539 0 0 0 280.2793 451.11914 L 280.2793 400.03516 L 279.0332 400.03516 A 164.2215 393.96299 0 0 0 392.46875 224.80469 C 456.31013 203.44283 500.00776 136.10214 500.05273 93.925781 C 499.97738 57.670495 467.63099 49.364349 417.98828 46.660156 A 164.2215 393.96299 0 0 0 418.79688 10.962891 A 164.2215 393.96299 0 0 0 418.72461 6 z M 416.48242 76.441406 C 442.29277 79.981025 458.99578 87.931736 458.99805 108.65234 C 458.95124 133.2609 435.36865 169.84976 400.94336 189.5957 A 164.2215 393.96299 0 0 0 416.48242 76.441406 z M 92.84375 76.833984 A 164.2215 393.96299 0 0 0 108.03125 187.80078 C 75.257069 167.6962 53.047336 132.53315 53.001953 108.65234 C 53.005896 88.658646 68.565627 80.55847 92.84375 76.833984 z \" transform=\"matrix(0.26458333,0,0,0.26458333,0,161.53332)\" /> </g> </svg> ')}");

        sb.append(".simg52{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.32620919;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 67.73333,163.12082 c -18.242499,0 -32.928979,14.68649 -32.928979,32.92899 v 9.26264 h 11.31328 v -6.35894 c 0,-11.97513 9.64056,-21.6157 21.615699,-21.6157 11.975139,0 21.615698,9.64057 21.615698,21.6157 v 20.16892 H 28.153245 c -3.386239,0 -6.112079,2.72585 -6.112079,6.11208 v 64.06512 c 0,3.38624 2.72584,6.11286 6.112079,6.11286 h 79.160175 c 3.38624,0 6.11208,-2.72662 6.11208,-6.11286 v -64.06512 c 0,-3.38623 -2.72584,-6.11208 -6.11208,-6.11208 h -6.65111 v -23.07262 c 0,-18.2425 -14.686482,-32.92899 -32.92898,-32.92899 z\" /> </g> </svg> ')}");

        sb.append(".simg53{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.46422753;stroke-opacity:0;paint-order:markers fill stroke\" d=\"m 1.8694064,198.30477 c -0.1559342,0 -0.281907,0.12544 -0.281907,0.28136 v 61.36103 c 0,0.15594 0.1259728,0.28137 0.281907,0.28137 H 133.59726 c 0.15593,0 0.28191,-0.12543 0.28191,-0.28137 v -61.36103 c 0,-0.15592 -0.12598,-0.28136 -0.28191,-0.28136 z m 9.7731396,10.69614 h 10.64335 c -0.01023,0.0299 -0.01905,0.0607 -0.01905,0.0941 v 18.05456 c 0,0.16264 0.131246,0.29334 0.29388,0.29334 h 9.405245 c 0.162635,0 0.293335,-0.1307 0.293335,-0.29334 v -18.05456 c 0,-0.0335 -0.0088,-0.0642 -0.01905,-0.0941 h 10.0692 c -0.01025,0.0299 -0.01905,0.0606 -0.01905,0.0941 v 18.05456 c 0,0.16264 0.130702,0.29334 0.293337,0.29334 h 9.405243 c 0.162635,0 0.293881,-0.1307 0.293881,-0.29334 v -18.05456 c 0,-0.0335 -0.0088,-0.0642 -0.01905,-0.0941 h 11.047708 v 29.49847 c 0,0.26822 0.216131,0.48381 0.484357,0.48381 h 9.023746 c 0.268226,0 0.484358,-0.21559 0.484358,-0.48381 v -29.49847 h 10.588383 v 17.58545 c 0,0.16263 0.1307,0.29388 0.293335,0.29388 h 9.405245 c 0.162635,0 0.293335,-0.13125 0.293335,-0.29388 v -17.58545 h 9.473826 v 17.58545 c 0,0.16263 0.13124,0.29388 0.29388,0.29388 h 9.4047 c 0.16263,0 0.29388,-0.13125 0.29388,-0.29388 v -17.58545 h 10.47355 c 0.10205,0 0.18395,0.0819 0.18395,0.18395 v 40.16358 c 0,0.10205 -0.0818,0.18395 -0.18395,0.18395 H 11.642546 c -0.10207,0 -0.183947,-0.0818 -0.183947,-0.18395 v -40.16358 c 0,-0.10205 0.08188,-0.18395 0.183947,-0.18395 z\" /> </g> </svg> ')}");
        sb.append(".simg56{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23808080;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:1.55990982;stroke-opacity:0;paint-order:markers fill stroke\" id=\"path4491\" d=\"M 107.55179,292.45422 67.156307,256.38984 25.791049,291.33766 47.607421,241.77477 1.5875009,213.23354 l 53.8787451,5.43282 12.923383,-52.58727 11.482524,52.92057 54.007007,-3.95949 -46.782152,27.27388 z\" /> </g> </svg> ')}");
        sb.append("</style>");
        sb.append("<script language=\"javascript\" type=\"text/javascript\">");
        // Shows the main panel after 200 ms and opens the calendar with a fixed month, page 0 of 1
        // and no rows.
        sb.append("window.page = function(){");
        sb.append("setTimeout(function(){");
        sb.append("a365.addClass('show');");
        sb.append("window.js_calendar('2023-05','0','1','');");
        sb.append("},200);");
        sb.append("};");

        // a321 and a311 hold the clock text just computed and the text last shown. a380 is true
        // while counting runs and decides the icon and message in a312.
        sb.append("var a321 = -1;");
        sb.append("var a311 = -1;");
        sb.append("var a380 = false;");
        // Date order from the 'dft' parameter, 'DMY' by default; a284 and a116 test it for 'YMD'.
        sb.append("var a207 = $('').getQuery('dft') || 'DMY';");

        // Lock button callback. a330 has no case for the 'a350' action used with it, so only this
        // 'l' message runs.
        sb.append("function a238(){");
        sb.append("a385('l');");
        sb.append("};");

        // Start/pause button handler.
        sb.append("function a144(){");
        sb.append("a206();");
        sb.append("};");

        // Applies a380. While running, it shows the pause icon and sends 'pl'; otherwise it shows
        // the play icon and sends 'ps'. Every toggle therefore reports the new state to native
        // code.
        sb.append("function a312(){");
        sb.append("if(a380){");
        sb.append("a237.addClass('simgpause');");
        sb.append("a237.removeClass('simgplay');");
        sb.append("a385('pl');");
        sb.append("}else{");
        sb.append("a237.addClass('simgplay');");
        sb.append("a237.removeClass('simgpause');");
        sb.append("a385('ps');");
        sb.append("};");
        sb.append("};");

        // Shows the play icon without sending any message.
        sb.append("function a291(){");
        sb.append("a237.addClass('simgplay');");
        sb.append("a237.removeClass('simgpause');");
        sb.append("};");

        // Flips the running flag, then lets a312 update the icon and report the new state.
        sb.append("function a206(){");
        sb.append("a380 = (a380)?false:true;");
        sb.append("a312();");
        sb.append("};");

        // Native entry point that forces the running state and reports 'pl'.
        sb.append("window.js_play = function(){");
        sb.append("a380 = true;");
        sb.append("a312();");
        sb.append("};");

        // Fills the four tiles: steps as given, calories with a104, duration in seconds through
        // js_display2, and distance in metres with a106.
        sb.append("window.js_display = function(p1,p2,p3,p4){");
        sb.append("a327.html(p1);");
        sb.append("a277.html(a104(p2));");
        sb.append("window.js_display2(p3);");
        sb.append("a265.html(a106(p4));");
        sb.append("};");

        // Updates only the duration tile; pushDurationToWeb uses it for "SC2" broadcasts.
        sb.append("window.js_display2 = function(p1){");
        sb.append("a261.html(a289(p1));");
        sb.append("};");

        sb.append("var a321 = -1;");
        sb.append("var a311 = -1;");

        // Writes the clock only when the 'HH:MM' text has changed, so the one-second timer touches
        // the DOM about once a minute.
        sb.append("function a248(){");
        sb.append("a321 = a276();");
        sb.append("if(a321 != a311){");
        sb.append("a311 = a321;");
        sb.append("a310.html(a321);");
        sb.append("};");
        sb.append("};");

        // Starts the one-second timer and also draws at once, so the clock cell's initial text is
        // replaced at load.
        sb.append("function a361(){");
        sb.append("setInterval(function(){");
        sb.append("a248();");
        sb.append("},1000);");
        sb.append("a248();");
        sb.append("};");

        // Settings panel opening callback. It copies the current values into the sliders, labels
        // and radio buttons. A first-day value other than 2, 3 or 4 leaves all three first-day
        // radios as they were.
        sb.append("function a167(){");
        sb.append("a139.val(a348);");
        sb.append("a151.html(a242(a348));");
        sb.append("a143.val(a352);");
        sb.append("a155.html(a246(a352));");
        sb.append("a94.val(a308);");
        sb.append("a112.html(a246(a308));");
        sb.append("a78.val(a294);");
        sb.append("a88.html(a164(a294));");
        sb.append("a103.val(a319);");
        sb.append("a124.html(a319);");

        sb.append("if(a323 == -1){");
        sb.append("$('#a152').get().checked = true;");
        sb.append("}else{");
        sb.append("$('#a162').get().checked = true;");
        sb.append("};");
        sb.append("if(a325 == -1){");
        sb.append("$('#a183').get().checked = true;");
        sb.append("}else{");
        sb.append("$('#a184').get().checked = true;");
        sb.append("};");

        sb.append("if(a249 == -1){");
        sb.append("a81.removeClass('active');");
        sb.append("}else{");
        sb.append("a81.addClass('active');");
        sb.append("};");

        // a218 values 2, 3 and 4 map to the radios labelled from weekday indices 6, 0 and 5 by
        // a18.
        sb.append("if(a218 == 2){");
        sb.append("$('#a147').get().checked = true;");
        sb.append("}else if(a218 == 3){");
        sb.append("$('#a145').get().checked = true;");
        sb.append("}else if(a218 == 4){");
        sb.append("$('#a146').get().checked = true;");
        sb.append("};");

        sb.append("if(a149 == -1){");
        sb.append("$('#a111').get().checked = true;");
        sb.append("}else{");
        sb.append("$('#a87').get().checked = true;");
        sb.append("};");
        sb.append("};");

        // Settings close callback. a101 (a slider or step value changed) wins over a210 (a unit or
        // first-day choice): with a101 set it sends 'stcs', and with only a210 it sends 'stc'.
        // Both flags are cleared, so closing again without changes sends nothing.
        sb.append("function a158(){");
        sb.append("if(a210 && !a101){");
        sb.append("a385('stc');");
        sb.append("a210 = false;");
        sb.append("};");
        sb.append("if(a101){");
        sb.append("a385('stcs');");
        sb.append("a101 = false;");
        sb.append("a210 = false;");
        sb.append("};");
        sb.append("};");

        // a210 is set by unit and first-day choices, a101 by value changes; a158 reads and clears
        // them.
        sb.append("var a210 = false;");
        sb.append("var a101 = false;");
        sb.append("var a150 = 75;");
        // Each setting is read once from the query string. The || gives the default when the key
        // is missing, and -= 0 turns the string into a number. A passed '0' is a non-empty string,
        // so it is kept rather than replaced. a323 is 1 for metric and -1 for imperial; a325 is 1
        // for kg and -1 for lb.
        sb.append("var a323 = $('').getQuery('skm') || 1;");
        sb.append("a323 -= 0;");
        sb.append("var a325 = $('').getQuery('skg') || 1;");
        sb.append("a325 -= 0;");
        sb.append("var a348 = $('').getQuery('sw') || 80;");
        sb.append("a348 -= 0;");
        sb.append("var a352 = $('').getQuery('sh') || 180;");
        sb.append("a352 -= 0;");
        // Step length in centimetres. a249 is 1 while the step length follows height through a13,
        // and -1 after a manual change.
        sb.append("var a308 = $('').getQuery('ssl') || 74;");
        sb.append("a308 -= 0;");
        sb.append("var a249 = $('').getQuery('sslcb') || 1;");
        sb.append("a249 -= 0;");
        sb.append("var a294 = $('').getQuery('ss') || a150;");//75
        sb.append("a294 -= 0;");
        sb.append("var a319 = $('').getQuery('ssg') || 10000;");
        sb.append("a319 -= 0;");
        // a218 is the first day of the week (2, 3 or 4) and a149 is the daily restart flag (1 yes,
        // -1 no).
        sb.append("var a218 = $('').getQuery('sfd') || 3;");
        sb.append("a218 -= 0;");
        sb.append("var a149 = $('').getQuery('sdr') || 1;");
        sb.append("a149 -= 0;");

        // Switches to metric. It sends 'skm', relabels height and step length, recomputes the
        // history totals and chart in the new units, and then sends 'rf'. Setting a210 makes a158
        // report the change when Settings closes.
        sb.append("function a70(){");
        sb.append("a210 = true;");
        sb.append("a323 = 1;");
        sb.append("a356('skm',a323);");
        sb.append("a155.html(a246(a352));");
        sb.append("a112.html(a246(a308));");
        sb.append("a240();");
        sb.append("a306();");
        sb.append("a385('rf');");
        sb.append("};");

        // Imperial counterpart of a70. The stored values stay in centimetres; only their labels
        // and the history formatting change.
        sb.append("function a68(){");
        sb.append("a210 = true;");
        sb.append("a323 = -1;");
        sb.append("a356('skm',a323);");
        sb.append("a155.html(a246(a352));");
        sb.append("a112.html(a246(a308));");
        sb.append("a240();");
        sb.append("a306();");
        sb.append("a385('rf');");
        sb.append("};");

        // Weight unit choices only relabel the weight, which stays in kilograms.
        sb.append("function a86(){");
        sb.append("a210 = true;");
        sb.append("a325 = 1;");
        sb.append("a356('skg',a325);");
        sb.append("a151.html(a242(a348));");
        sb.append("};");

        sb.append("function a89(){");
        sb.append("a210 = true;");
        sb.append("a325 = -1;");
        sb.append("a356('skg',a325);");
        sb.append("a151.html(a242(a348));");
        sb.append("};");

        // Weight slider input; the slider works in kilograms from 10 to 400.
        sb.append("function a44(t){");
        sb.append("a101 = true;");
        sb.append("a348 = t.value - 0;");
        sb.append("a356('sw',a348);");
        sb.append("a151.html(a242(a348));");
        sb.append("};");

        // Minus button: one kilogram, or one pound (1/2.2046 kg) in imperial mode, while the value
        // is above 10. The slider position and label follow, and the value is sent as 'sw'.
        sb.append("function a14(){");
        sb.append("if(a348>10){");
        sb.append("a101 = true;");
        sb.append("if(a325 == -1){");
        sb.append("a348 -= (1/a369(1));");
        sb.append("}else{");
        sb.append("a348 -= 1;");
        sb.append("};");
        sb.append("a139.val(a348);");
        sb.append("a151.html(a242(a348));");
        sb.append("a356('sw',a348);");
        sb.append("};");
        sb.append("};");

        // Plus counterpart of a14, while the value is below 400.
        sb.append("function a23(){");
        sb.append("if(a348<400){");
        sb.append("a101 = true;");
        sb.append("if(a325 == -1){");
        sb.append("a348 += (1/a369(1));");
        sb.append("}else{");
        sb.append("a348 += 1;");
        sb.append("};");
        sb.append("a139.val(a348);");
        sb.append("a151.html(a242(a348));");
        sb.append("a356('sw',a348);");
        sb.append("};");
        sb.append("};");

        // Height slider input. It also runs a13, which switches the step length back to automatic
        // and recomputes it from the new height.
        sb.append("function a40(t){");
        sb.append("a101 = true;");
        sb.append("a352 = t.value - 0;");
        sb.append("a356('sh',a352);");
        sb.append("a155.html(a246(a352));");
        sb.append("a13();");
        sb.append("};");

        // Height minus: 1 cm, or 1/a360(1) ≈ 2.54 cm (one inch) in imperial mode, while above 30;
        // the step length is then recomputed. a24 is the plus side, up to 280.
        sb.append("function a10(){");
        sb.append("if(a352>30){");
        sb.append("a101 = true;");
        sb.append("if(a323 == -1){");
        sb.append("a352 -= (1/a360(1));");
        sb.append("}else{");
        sb.append("a352 -= 1;");
        sb.append("};");
        sb.append("a143.val(a352);");
        sb.append("a155.html(a246(a352));");
        sb.append("a13();");
        sb.append("a356('sh',a352);");
        sb.append("};");
        sb.append("};");

        sb.append("function a24(){");
        sb.append("if(a352<280){");
        sb.append("a101 = true;");
        sb.append("if(a323 == -1){");
        sb.append("a352 += (1/a360(1));");
        sb.append("}else{");
        sb.append("a352 += 1;");
        sb.append("};");
        sb.append("a143.val(a352);");
        sb.append("a155.html(a246(a352));");
        sb.append("a13();");
        sb.append("a356('sh',a352);");
        sb.append("};");
        sb.append("};");

        // Step-length slider. Any manual change sets a249 to -1, which a11 shows by removing
        // 'active' from the Height link. A later height change runs a13 and makes the length
        // automatic again.
        sb.append("function a12(t){");
        sb.append("a101 = true;");
        sb.append("a308 = t.value - 0;");
        sb.append("a356('ssl',a308);");
        sb.append("a112.html(a246(a308));");
        sb.append("a249 = -1;");
        sb.append("a11();");
        sb.append("};");

        // Step-length minus (and a6 plus): 1 cm or one inch per click between 10 and 150. Every
        // click makes the length manual.
        sb.append("function a4(){");
        sb.append("if(a308>10){");
        sb.append("a101 = true;");
        sb.append("if(a323 == -1){");
        sb.append("a308 -= (1/a360(1));");
        sb.append("}else{");
        sb.append("a308 -= 1;");
        sb.append("};");
        sb.append("a94.val(a308);");
        sb.append("a112.html(a246(a308));");
        sb.append("a356('ssl',a308);");
        sb.append("a249 = -1;");
        sb.append("a11();");
        sb.append("};");
        sb.append("};");

        sb.append("function a6(){");
        sb.append("if(a308<150){");
        sb.append("a101 = true;");
        sb.append("if(a323 == -1){");
        sb.append("a308 += (1/a360(1));");
        sb.append("}else{");
        sb.append("a308 += 1;");
        sb.append("};");
        sb.append("a94.val(a308);");
        sb.append("a112.html(a246(a308));");
        sb.append("a356('ssl',a308);");
        sb.append("a249 = -1;");
        sb.append("a11();");
        sb.append("};");
        sb.append("};");

        // Height link toggle. From manual it turns automatic and recomputes the length at once;
        // from automatic it only marks the length as manual.
        sb.append("function a20(){");
        sb.append("a101 = true;");
        sb.append("if(a249 == -1){");
        sb.append("a249 = 1;");
        sb.append("a13();");
        sb.append("}else{");
        sb.append("a249 = -1;");
        sb.append("};");
        sb.append("a11();");
        sb.append("};");

        // Mirrors a249 on the Height link and sends it as 'sslcb'.
        sb.append("function a11(){");
        sb.append("if(a249 == -1){");
        sb.append("a81.removeClass('active');");
        sb.append("}else{");
        sb.append("a81.addClass('active');");
        sb.append("};");
        sb.append("a356('sslcb',a249);");
        sb.append("};");

        // Automatic step length is 41.4% of height, truncated: 180 cm gives 74.52, so 74, the same
        // as the 'ssl' default.
        sb.append("function a13(){");
        sb.append("a249 = 1;");
        sb.append("a11();");
        sb.append("a308 = parseInt(a352 * 0.414);");
        sb.append("a94.val(a308);");
        sb.append("a112.html(a246(a308));");
        sb.append("a356('ssl',a308);");
        sb.append("};");

        // Sensitivity slider from 1 to 100, shown as a percentage.
        sb.append("function a8(t){");
        sb.append("a101 = true;");
        sb.append("a294 = t.value - 0;");
        sb.append("a356('ss',a294);");
        sb.append("a88.html(a164(a294));");
        sb.append("};");

        // Sensitivity minus (and a3 plus) by one step within 1 to 100.
        sb.append("function a1(){");
        sb.append("if(a294>1){");
        sb.append("a101 = true;");
        sb.append("a294 -= 1;");
        sb.append("a78.val(a294);");
        sb.append("a88.html(a164(a294));");
        sb.append("a356('ss',a294);");
        sb.append("};");
        sb.append("};");

        sb.append("function a3(){");
        sb.append("if(a294<100){");
        sb.append("a101 = true;");
        sb.append("a294 += 1;");
        sb.append("a78.val(a294);");
        sb.append("a88.html(a164(a294));");
        sb.append("a356('ss',a294);");
        sb.append("};");
        sb.append("};");

        // Reset restores a150 (75), the same value used as the 'ss' default.
        sb.append("function a22(){");
        sb.append("a101 = true;");
        sb.append("a294 = a150;");
        sb.append("a356('ss',a294);");
        sb.append("a88.html(a164(a294));");
        sb.append("a78.val(a294);");
        sb.append("};");

        // Goal slider value rounded up to a multiple of 100: 10050 becomes 10100.
        sb.append("function a17(t){");
        sb.append("a101 = true;");
        sb.append("a319 = Math.ceil((t.value - 0) / 100) * 100;");
        sb.append("a124.html(a319);");
        sb.append("a356('ssg',a319);");
        sb.append("};");

        // Goal minus (and a7 plus) by 100 within 100 to 40000.
        sb.append("function a5(){");
        sb.append("if(a319>100){");
        sb.append("a101 = true;");
        sb.append("a319 -= 100;");
        sb.append("a103.val(a319);");
        sb.append("a124.html(a319);");
        sb.append("a356('ssg',a319);");
        sb.append("};");
        sb.append("};");

        sb.append("function a7(){");
        sb.append("if(a319<40000){");
        sb.append("a101 = true;");
        sb.append("a319 += 100;");
        sb.append("a103.val(a319);");
        sb.append("a124.html(a319);");
        sb.append("a356('ssg',a319);");
        sb.append("};");
        sb.append("};");

        // First-day choices set a218 to 2, 3 or 4 and mark a210, not a101, so closing Settings
        // sends 'stc' unless a value also changed.
        sb.append("function a58(){");
        sb.append("a218 = 2;");
        sb.append("a210 = true;");
        sb.append("a356('sfd',a218);");
        sb.append("};");

        sb.append("function a50(){");
        sb.append("a218 = 3;");
        sb.append("a210 = true;");
        sb.append("a356('sfd',a218);");
        sb.append("};");

        sb.append("function a51(){");
        sb.append("a218 = 4;");
        sb.append("a210 = true;");
        sb.append("a356('sfd',a218);");
        sb.append("};");

        // Labels the three first-day radios from a Monday-first comma list, using indexes 6, 0 and
        // 5.
        sb.append("function a18(p1){");
        sb.append("var ar = p1.split(',');");
        sb.append("$('#a77').html(ar[6]);");
        sb.append("$('#a73').html(ar[0]);");
        sb.append("$('#a76').html(ar[5]);");
        sb.append("};");

        // Daily restart choices send 'sdr' and then 'stcs' at once, instead of waiting for a158.
        sb.append("function a16(){");
        sb.append("a149 = 1;");
        sb.append("a356('sdr',a149);");
        sb.append("a385('stcs');");
        sb.append("};");

        sb.append("function a27(){");
        sb.append("a149 = -1;");
        sb.append("a356('sdr',a149);");
        sb.append("a385('stcs');");
        sb.append("};");

        // Opens the battery notice dialog a132.
        sb.append("function a48(){");
        sb.append("a330('a288','a132');");
        sb.append("};");


        // History panel opening callback. It reapplies the stored column (a173) and range (a109)
        // tabs and asks native code for data with 'hr'.
        sb.append("function a185(){");
        sb.append("a226(a173);");
        sb.append("a160(a109);");
        sb.append("a385('hr');");
        sb.append("};");

        sb.append("function a165(){");

        sb.append("};");

        // Chart state: a309 is the period label drawn last, a197 the day count of the shown month,
        // a274 the parsed rows, and a271 the current period label. a271 is also the id of the
        // label cell, which is therefore reached through a198.
        sb.append("var a309 = '';");
        sb.append("var a197 = 31;");
        sb.append("var a274 = '';");
        sb.append("var a271 = '';");
        // Default short names, Monday first; js_init replaces both lists. a85 and a113 are the
        // lists js_init uses when the language is 'sr'.
        sb.append("var a130 = 'Mon,Tue,Wed,Thu,Fri,Sat,Sun';");
        sb.append("var a153 = ['Jan','Feb','Mar','Apr','May','Jun','Jul','Aug','Sep','Oct','Nov','Dec'];");
        sb.append("var a85 = 'Pon,Uto,Sre,Čet,Pet,Sub,Ned';");
        sb.append("var a113 = ['Jan','Feb','Mar','Apr','Maj','Jun','Jul','Avg','Sep','Okt','Nov','Dec'];");

        // a173 is the history column (1 steps, 2 calories, 3 duration, 4 distance), read from rows
        // at index a173+1. a109 is the range (1 day, 2 week, 3 month).
        sb.append("var a173 = $('').getQuery('ha') || 1;");
        sb.append("var a109 = $('').getQuery('hda') || 1;");
        sb.append("a173 -= 0;");
        sb.append("a109 -= 0;");

        sb.append("var a309 = '';");
        // Colours sent to the chart frame with every draw command.
        sb.append("var a247 = '1F96F2';");
        sb.append("var a174 = 'FFFFFF';");
        sb.append("var a298 = '0d70a5';");

        // Range tabs (a187, a180, a159): picking the range already shown does nothing; otherwise
        // the tab changes and 'hr' asks for new data.
        sb.append("function a187(){");
        sb.append("if(a109 == 1){");
        sb.append("return;");
        sb.append("};");
        sb.append("a160(1);");
        sb.append("a385('hr');");
        sb.append("};");

        sb.append("function a180(){");
        sb.append("if(a109 == 2){");
        sb.append("return;");
        sb.append("};");
        sb.append("a160(2);");
        sb.append("a385('hr');");
        sb.append("};");

        sb.append("function a159(){");
        sb.append("if(a109 == 3){");
        sb.append("return;");
        sb.append("};");
        sb.append("a160(3);");
        sb.append("a385('hr');");
        sb.append("};");

        // Column tabs: switching the column only re-summarises and redraws the rows already
        // loaded, without asking native code.
        sb.append("function a161(){");
        sb.append("a226(1);");
        sb.append("};");

        sb.append("function a115(){");
        sb.append("a226(2);");
        sb.append("};");

        sb.append("function a114(){");
        sb.append("a226(3);");
        sb.append("};");

        sb.append("function a120(){");
        sb.append("a226(4);");
        sb.append("};");

        sb.append("function a168(){");
        sb.append("a385('hp');");
        sb.append("};");

        sb.append("function a181(){");
        sb.append("a385('hn');");
        sb.append("};");

        // Keeps 'active' only on tab p1-1 of .a205, stores the column, reports it with 'ha', marks
        // the chosen tab and redraws.
        sb.append("function a226(p1){");
        sb.append("a166.removeClass('active',p1-1);");
        sb.append("a173 = p1;");
        sb.append("a358('ha',a173);");
        sb.append("switch(p1){");
        sb.append("case 1:");
        sb.append("$('#a253').addClass('active');");
        sb.append("break;");
        sb.append("case 2:");
        sb.append("$('#a200').addClass('active');");
        sb.append("break;");
        sb.append("case 3:");
        sb.append("$('#a201').addClass('active');");
        sb.append("break;");
        sb.append("case 4:");
        sb.append("$('#a202').addClass('active');");
        sb.append("break;");
        sb.append("};");
        sb.append("a240();");
        sb.append("};");

        // Range counterpart of a226. It reports 'hda' but does not redraw, since each caller
        // follows it with 'hr'.
        sb.append("function a160(p1){");
        sb.append("a251.removeClass('active',p1-1);");
        sb.append("a109 = p1;");
        sb.append("a358('hda',a109);");
        sb.append("switch(p1){");
        sb.append("case 1:");
        sb.append("$('#a281').addClass('active');");
        sb.append("break;");
        sb.append("case 2:");
        sb.append("$('#a269').addClass('active');");
        sb.append("break;");
        sb.append("case 3:");
        sb.append("$('#a254').addClass('active');");
        sb.append("break;");
        sb.append("};");
        sb.append("};");

        // Writes the total and average for the current column and the period label; an empty label
        // becomes '&nbsp;' so the cell keeps its height.
        sb.append("function a211(p1,p2,p3){");
        sb.append("a255.html(a257(p1,a173+1));");
        sb.append("a217.html(a257(p2,a173+1));");
        // The range number doubles as a284's mode, so day, week and month labels use modes 1, 2
        // and 3.
        sb.append("var d = a284(a109,p3,a153);");
        sb.append("if(d == ''){");
        sb.append("d = '&nbsp;';");
        sb.append("};");
        sb.append("a198.html(d);");
        sb.append("};");

        // Recomputes the totals for the current column and redraws the chart.
        sb.append("function a240(){");
        sb.append("var data = a129(a274);");
        sb.append("a211(data[0],data[1],a271);");
        sb.append("a306();");
        sb.append("};");

        // Sums column a173+1 over all rows and averages over the rows with a positive value only.
        // Example: 100, 0 and 50 give total 150 and average 75. Calories and distance (a173 2 and
        // 4) keep fractions; steps and duration are truncated.
        sb.append("function a129(data){");
        sb.append("var average_count = 0;");
        sb.append("var average = 0;");
        sb.append("var total = 0;");
        sb.append("var num;");
        sb.append("for(var i=0; i < data.length; i++){");
        // Rows too short for the column are skipped.
        sb.append("if(typeof data[i][a173 + 1] != 'undefined'){");
        sb.append("num = data[i][a173 + 1] - 0;");
        sb.append("total += num;");
        sb.append("if(num > 0){");
        sb.append("average_count++;");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        // With no positive rows, the average stays 0 rather than dividing by zero.
        sb.append("if(average_count>0){");
        sb.append("if(a173 == 2 || a173 == 4){");
        sb.append("average = total/average_count;");
        sb.append("}else{");
        sb.append("average = parseInt(total/average_count);");
        sb.append("};");
        sb.append("};");
        sb.append("return [total,average];");
        sb.append("};");

        // History arrow visibility: page 0 hides a279 (the 'hn' arrow), and the last page, p3-1,
        // hides a278 (the 'hp' arrow).
        sb.append("function a194(count,total){");
        sb.append("if(count == 0){");
        sb.append("a279.removeClass('show');");
        sb.append("}else{");
        sb.append("a279.addClass('show');");
        sb.append("};");
        sb.append("if(count == total-1){");
        sb.append("a278.removeClass('show');");
        sb.append("}else{");
        sb.append("a278.addClass('show');");
        sb.append("};");
        sb.append("};");

        // Draws the chart for the current range: 24 hourly slots, 7 weekday slots, or one slot per
        // day of the month.
        sb.append("function a306(){");
        sb.append("if(a109 == 1){");
        sb.append("a233(a109,a274,a173+1,a250.get(0));");
        sb.append("}else if(a109 == 2){");
        sb.append("a223(a109,a130,a274,a173+1,a250.get(0));");
        sb.append("}else if(a109 == 3){");
        sb.append("a204(a109,a274,a173+1,a250.get(0),a197);");
        sb.append("};");
        sb.append("};");

        // Sends one draw command to the chart iframe as a '_'-joined string: range, x labels, y
        // labels, bar percents, formatted values, a change flag, last active index and three
        // colours. '*' joins the items inside each list field.
        sb.append("function a245(c,s,x,y,v,vf,a371){");
        sb.append("var a346 = -1;");
        // a346 is 1 when the period label differs from the one drawn last. It is -1 for the first
        // draw and for redraws of the same period, such as a column or unit change.
        sb.append("if(a309 && a309 != a271){");
        sb.append("a346 = 1;");
        sb.append("};");
        sb.append("a309 = a271;");
        // Target origin '*' delivers the message to the frame whatever its origin.
        sb.append("a250.get(0).contentWindow.postMessage(c+'_'+x+'_'+y+'_'+v+'_'+vf+'_'+a346+'_'+a371+'_'+a247+'_'+a174+'_'+a298,'*');");
        sb.append("};");

        // Turns raw values into whole percents of max, capped at 100, and leaves zeros as 0.
        // Example: with max 20000, a value of 12345 becomes '62'. The result is joined by '*'.
        sb.append("function a252(v,max){");
        sb.append("var p;");
        sb.append("for(var i=0; i < v.length; i++){");
        sb.append("if(v[i] == 0){");
        sb.append("continue;");
        sb.append("};");
        sb.append("p = ((v[i])/max*100);");
        sb.append("if(p>100){");
        sb.append("p = 100;");
        sb.append("};");
        sb.append("v[i] = p.toFixed(0);");
        sb.append("};");
        sb.append("return v.join('*');");
        sb.append("};");

        // Puts each row's column value into slot key - start. Hour keys start at 0 and day keys at
        // 1, so day '07' lands in index 6.
        sb.append("function a347(v,ar,col,start){");
        sb.append("for(var i=0; i < ar.length; i++){");
        sb.append("v[parseInt(ar[i][0])-start] = ar[i][col]-0;");
        sb.append("};");
        sb.append("return v;");
        sb.append("};");

        // Formatted copy of the slots for the chart's value labels. Every slot is formatted first,
        // zeros included, and then the row values overwrite their slots.
        sb.append("function a239(v2,ar,col,start){");
        sb.append("v2 = v2.split('*');");
        sb.append("for(var i=0; i < v2.length; i++){");
        sb.append("v2[i] = a280(v2[i],col);");
        sb.append("};");
        sb.append("for(var i=0; i < ar.length; i++){");
        sb.append("v2[parseInt(ar[i][0])-start] = a280(ar[i][col]-0,col);");
        sb.append("};");
        sb.append("return v2.join('*');");
        sb.append("};");

        // Chart ceiling: the largest value, at least one base step (10000 steps, 500 cal, 4500 s
        // or 5000 m), rounded up to a multiple of that step. Example: steps peaking at 12345 give
        // 20000.
        sb.append("function a329(v,ar,col){");
        sb.append("var d = 10000;");
        sb.append("if(col == 3){");
        sb.append("d = 500;");
        sb.append("}else if(col == 4){");
        sb.append("d = 4500;");
        sb.append("}else if(col == 5){");
        sb.append("d = 5000;");
        sb.append("};");
        sb.append("var max = d;");
        sb.append("for(var i=0; i < ar.length; i++){");
        sb.append("if(ar[i][col]-0 > max){");
        sb.append("max = ar[i][col]-0;");
        sb.append("};");
        sb.append("};");
        sb.append("return Math.ceil(max/d)*d;");
        sb.append("};");

        // Value formatter by column: 3 calories, 4 duration, 5 distance; steps (column 2) pass
        // through unchanged.
        sb.append("function a280(d,col){");
        sb.append("if(col == 3){");
        sb.append("d = a221(d);");
        sb.append("}else if(col == 4){");
        sb.append("d = a289(d);");
        sb.append("}else if(col == 5){");
        sb.append("d = a216(d);");
        sb.append("};");
        sb.append("return d;");
        sb.append("};");

        // Same as a280, except that calories use a117, so small totals keep a decimal.
        sb.append("function a257(d,col){");
        sb.append("if(col == 3){");
        sb.append("d = a117(d);");
        sb.append("}else if(col == 4){");
        sb.append("d = a289(d);");
        sb.append("}else if(col == 5){");
        sb.append("d = a216(d);");
        sb.append("};");
        sb.append("return d;");
        sb.append("};");

        // Key of the last row whose column 4, duration after the field removal in js_chart, is
        // positive, or -1 if none; it is sent to the chart as a371.
        sb.append("function a296(ar){");
        sb.append("var last = -1;");
        sb.append("for(var i=0; i < ar.length; i++){");
        sb.append("if(ar[i].length > 3 && parseFloat(ar[i][4]) > 0){");
        sb.append("last = parseInt(ar[i][0]);");
        sb.append("};");
        sb.append("};");
        sb.append("return last; ");
        sb.append("};");

        // Six y-axis labels at 0, 20, 40, 60, 80 and 100% of the maximum rounded to the base step.
        // Example: 20000 steps gives '0*4000*8000*12000*16000*20000'. The first label is the plain
        // number 0 and is not formatted.
        sb.append("function a344(max,col){");
        sb.append("var d = 10000;");
        sb.append("if(col == 3){");
        sb.append("d = 500;");
        sb.append("}else if(col == 4){");
        sb.append("d = 4500;");
        sb.append("}else if(col == 5){");
        sb.append("d = 5000;");
        sb.append("};");
        sb.append("max = Math.ceil(max/d)*d;");
        sb.append("var y1 = 0;");
        sb.append("var y2 = max*0.2;");
        sb.append("var y3 = max*0.4;");
        sb.append("var y4 = max*0.6;");
        sb.append("var y5 = max*0.8;");
        sb.append("y2 = a280(y2,col);");
        sb.append("y3 = a280(y3,col);");
        sb.append("y4 = a280(y4,col);");
        sb.append("y5 = a280(y5,col);");
        sb.append("max = a280(max,col);");
        sb.append("return y1+'*'+y2+'*'+y3+'*'+y4+'*'+y5+'*'+max;");
        sb.append("};");

        // Day chart: 24 hourly slots keyed from 0, with no x labels.
        sb.append("function a233(c,ar,col,s){");
        sb.append("var a371 = a296(ar);");
        sb.append("var v = [0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0];");
        sb.append("v = a347(v,ar,col,0);");
        sb.append("var vf = a239(v.join('*'),ar,col,0);");
        sb.append("var max = a329(v,ar,col);");
        sb.append("var y = a344(max,col);");
        sb.append("v = a252(v,max);");
        sb.append("a245(c,s,'',y,v,vf,a371);");
        sb.append("};");

        // Week chart: 7 slots keyed from 1, labelled with a130 rotated to the first-day setting.
        sb.append("function a223(c,x,ar,col,s){");
        sb.append("var a371 = a296(ar);");
        sb.append("var v = [0,0,0,0,0,0,0];");
        sb.append("v = a347(v,ar,col,1);");
        sb.append("var vf = a239(v.join('*'),ar,col,1);");
        sb.append("var max = a329(v,ar,col);");
        sb.append("var y = a344(max,col);");
        sb.append("v = a252(v,max);");
        sb.append("var ar2 = x.split(',');");
        // a218 2 moves index 6 to the front and 4 moves indexes 5 and 6; 3 keeps the Monday-first
        // order.
        sb.append("if(a218 == 2){");
        sb.append("var ar3 = [ar2[6],ar2[0],ar2[1],ar2[2],ar2[3],ar2[4],ar2[5]];");
        sb.append("ar2 = ar3;");
        sb.append("}else if(a218 == 4){");
        sb.append("var ar3 = [ar2[5],ar2[6],ar2[0],ar2[1],ar2[2],ar2[3],ar2[4]];");
        sb.append("ar2 = ar3;");
        sb.append("};");
        sb.append("x = ar2.join(',');");
        sb.append("a245(c,s,x,y,v,vf,a371);");
        sb.append("};");

        // Month chart: 31 slots cut to a197, the day count of the shown month, and keyed from 1.
        sb.append("function a204(c,ar,col,s,days){");
        sb.append("var a371 = a296(ar);");
        sb.append("var v = [0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0];");
        sb.append("v = v.slice(0,days);");
        sb.append("v = a347(v,ar,col,1);");
        sb.append("var vf = a239(v.join('*'),ar,col,1);");
        sb.append("var max = a329(v,ar,col);");
        sb.append("var y = a344(max,col);");
        sb.append("v = a252(v,max);");
        sb.append("a245(c,s,'',y,v,vf,a371);");
        sb.append("};");

        // Native entry point for history data: p1 period label, p2 page index, p3 page count, p4
        // rows separated by '?#' with comma-separated fields. An empty p4 leaves no rows, so the
        // totals show 0 and every bar is empty.
        sb.append("window.js_chart = function(p1,p2,p3,p4){");
        sb.append("a271 = p1;");
        sb.append("a274 = [];");
        sb.append("if(p4 != ''){");
        sb.append("a274 = p4.split('?#');");
        sb.append("for(var i=0; i< a274.length; i++){");
        sb.append("a274[i] = a274[i].split(',');");
        sb.append("};");
        sb.append("for(var i=0; i< a274.length; i++){");
        // Removes field 2 from every row, so the value columns move to indexes 2 to 5 as a129 and
        // the chart expect.
        sb.append("a274[i].splice(2,1);");
        sb.append("};");
        sb.append("};");
        // a197 is read only by the month chart, whose label is 'yyyy-mm'.
        sb.append("a197 = a241(a271);");
        sb.append("a194(p2,p3);");
        sb.append("a240();");
        sb.append("a306();");
        sb.append("};");


        // Achievements opening callback; it asks for the totals with 'sc'.
        sb.append("function a108(){");
        sb.append("a385('sc');");
        sb.append("};");

        sb.append("function a96(){");

        sb.append("};");

        // Marks achievements against the step total p1 (.a154 cells) and the calorie total p2
        // (.a118 cells). A reached data-num shows 100% and its badge; otherwise the cell shows
        // progress, with two decimals below 1%. Example: 2500 steps is 50% of 5000 and '0.25%' of
        // 1000000. The header then shows completed / cells, such as '3 / 18'.
        sb.append("function a135(p1,p2){");
        sb.append("var a154 = $('.a154');");
        sb.append("var a118 = $('.a118');");
        sb.append("p1 -= 0;");
        sb.append("p2 -= 0;");
        sb.append("var num, percent,el;");
        sb.append("var completed = 0;");
        sb.append("var total = 0;");
        sb.append("for(var i=0; i < a154.els.length; i++){");
        sb.append("el = a154.els[i];");
        sb.append("num = el.getAttribute('data-num') - 0;");
        sb.append("total += 1;");
        sb.append("if(num <= p1){");
        sb.append("percent = 100;");
        sb.append("$(el).addClass('show');");
        sb.append("completed += 1;");
        sb.append("}else{");
        sb.append("percent = (p1/num*100);");
        sb.append("if(percent < 1){");
        sb.append("percent = percent.toFixed(2);");
        // '0.00' becomes '0', so a cell with no progress reads '0%'.
        sb.append("if(percent == '0.00'){");
        sb.append("percent = '0';");
        sb.append("};");
        sb.append("}else{");
        sb.append("percent = percent.toFixed(0);");
        sb.append("};");
        sb.append("$(el).removeClass('show');");
        sb.append("};");
        sb.append("el.getElementsByTagName('div')[0].innerHTML = percent+'%';");
        sb.append("};");

        sb.append("for(var i=0; i < a118.els.length; i++){");
        sb.append("el = a118.els[i];");
        sb.append("num = el.getAttribute('data-num') - 0;");
        sb.append("total += 1;");
        sb.append("if(num <= p2){");
        sb.append("percent = 100;");
        sb.append("$(el).addClass('show');");
        sb.append("completed += 1;");
        sb.append("}else{");
        sb.append("percent = (p2/num*100);");
        sb.append("if(percent < 1){");
        sb.append("percent = percent.toFixed(2);");
        sb.append("if(percent == '0.00'){");
        sb.append("percent = '0';");
        sb.append("};");
        sb.append("}else{");
        sb.append("percent = percent.toFixed(0);");
        sb.append("};");
        sb.append("$(el).removeClass('show');");
        sb.append("};");
        sb.append("el.getElementsByTagName('div')[0].innerHTML = percent+'%';");
        sb.append("};");

        sb.append("$('#a107').html(completed+' / '+total);");
        sb.append("};");

        // Native entry point for achievement totals.
        sb.append("window.js_score = function(p1,p2){");
        sb.append("a135(p1,p2);");
        sb.append("};");

        // Walking-history opening callback; 'htb' requests the table.
        sb.append("function a102(){");
        sb.append("a385('htb');");
        sb.append("};");

        sb.append("function a91(){");
        sb.append("};");

        sb.append("var a163 = '';");
        sb.append("var a179 = '';");

        // Builds the walking-history rows from a163. Field 1 is a 'yyyy-mm-dd' date, field 2 a
        // weekday number 1-7 into the Monday-first a130 list, field 3 steps and field 4 calories;
        // the star column rates steps against the goal a319.
        sb.append("function a140(){");
        sb.append("if(a163.length > 0){");
        sb.append("var ar = a163;");
        sb.append("var html = '';");
        sb.append("var week_ar = a130.split(',');");
        sb.append("for(var i=0; i<ar.length; i++){");
        // Only rows with exactly 7 fields are drawn.
        sb.append("if(ar[i].length == 7){");
        // Rows with zero steps are skipped, except the first row, which is always drawn.
        sb.append("if(ar[i][3]-0 > 0 || i==0){");
        sb.append("html += '<tr>';");
        sb.append("html += '<td class=\"a372 a381\">'+a284(1,ar[i][1],a153,week_ar[ar[i][2]-1],true)+'</td>';");
        sb.append("html += '<td class=\"a374\">';");
        sb.append("html += '<p class=\"a292\">'+ar[i][3]+'</p>';");
        sb.append("html += '<p class=\"a366\">'+a272(ar[i][3],a319)+'</p>';");
        sb.append("html += '</td>';");
        sb.append("html += '<td class=\"a375\">'+a221(ar[i][4],true)+'</td>';");
        sb.append("html += '</tr>';");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        sb.append("a90.html(html);");
        sb.append("}else{");
        sb.append("a90.html('');");
        sb.append("};");
        sb.append("};");

        sb.append("function a82(){");
        sb.append("a385('htp');");
        sb.append("};");

        sb.append("function a95(){");
        sb.append("a385('htn');");
        sb.append("};");

        // Table arrows: page 0 hides a177 (the 'htn' arrow) and the last page hides a171 (the
        // 'htp' arrow).
        sb.append("function a100(count,total){");
        sb.append("if(count == 0){");
        sb.append("a177.removeClass('show');");
        sb.append("}else{");
        sb.append("a177.addClass('show');");
        sb.append("};");
        sb.append("if(count == total-1){");
        sb.append("a171.removeClass('show');");
        sb.append("}else{");
        sb.append("a171.addClass('show');");
        sb.append("};");
        sb.append("};");

        // Native entry point for the walking-history table: p1 'yyyy-mm' label, p2 page index, p3
        // page count, p4 rows in the same '?#' and comma format as js_chart, but with no field
        // removed.
        sb.append("window.js_table = function(p1,p2,p3,p4){");
        sb.append("a163 = [];");
        sb.append("if(p4 != ''){");
        sb.append("a163 = p4.split('?#');");
        sb.append("for(var i=0; i< a163.length; i++){");
        sb.append("a163[i] = a163[i].split(',');");
        sb.append("};");
        sb.append("};");
        sb.append("a100(p2,p3);");
        sb.append("a140();");
        sb.append("var d = a284(3,p1,a153);");
        sb.append("a99.html(d);");
        sb.append("};");

        // Writes the calendar weekday header and requests the month.
        sb.append("function a65(){");
        sb.append("a38();");
        sb.append("};");

        sb.append("function a52(){");
        sb.append("};");

        sb.append("var a274 = '';");
        sb.append("var a128 = [];");
        sb.append("var a271 = '';");
        sb.append("var a197 = 31;");
        // a127 and a121 keep the year and month the calendar shows; js_calendar_select passes them
        // to a15.
        sb.append("var a127 = -1;");
        sb.append("var a121 = -1;");
        sb.append("var a30 = false;");


        // Writes the calendar header in the same first-day order as a223, then requests the month
        // with 'hcl'.
        sb.append("function a38(){");
        sb.append("var html = '';");
        sb.append("var ar = a130.split(',');");
        sb.append("if(a218 == 2){");
        sb.append("var ar2 = [ar[6],ar[0],ar[1],ar[2],ar[3],ar[4],ar[5]];");
        sb.append("ar = ar2;");
        sb.append("}else if(a218 == 4){");
        sb.append("var ar2 = [ar[5],ar[6],ar[0],ar[1],ar[2],ar[3],ar[4]];");
        sb.append("ar = ar2;");
        sb.append("};");
        sb.append("for(var i=0; i<ar.length; i++){");
        sb.append("html += '<th>'+ar[i]+'</th>';");
        sb.append("};");
        sb.append("$('#a61').html(html); ");
        sb.append("a385('hcl');");
        sb.append("};");

        // Builds the month grid for a 'yyyy-mm' date into #a64. Columns follow the first-day
        // setting, and days with data show steps and calories through a39.
        sb.append("function a105(date,data){");

        sb.append("var ar = data;");

        sb.append("var ar2 = date.split('-');");

        sb.append("var d = '';");
        sb.append("var c = 1;");

        sb.append("var dc = 1;");
        sb.append("var y = date.substring(0,4);");
        sb.append("var m = date.substring(5,7);");
        sb.append("a127 = y;");
        sb.append("a121 = m;");

        sb.append("var now = a56();");
        sb.append("var now_y = now.y;");
        sb.append("var now_m = now.m;");
        sb.append("var now_d = now.d;");

        // getDay is 0 for Sunday; the following step maps it to 7, giving a Monday-based column
        // number 1-7 for the 1st.
        sb.append("var firstday = (new Date(y,m-1,1,0)).getDay();");
        sb.append("var lastday = (new Date(y,m,0,0)).getDate();");
        sb.append("var firstday_active = 0;");
        sb.append("var day_active = -1;");
        sb.append("var firstday_correct = 0;");

        sb.append("if(firstday == 0){");
        sb.append("firstday = 7;");
        sb.append("};");

        // day_active is today's day when the grid shows the current month, and -1 otherwise.
        sb.append("if(date == a92(0)){");
        sb.append("day_active = a97()-0;");
        sb.append("};");

        // Offset of the first column from Monday: Sunday-first shifts by 1, Saturday-first by 2.
        sb.append("if(a218 == 2){");
        sb.append("firstday_active = 1;");
        sb.append("}else if(a218 == 4){");
        sb.append("firstday_active = 2;");
        sb.append("};");

        // If the offset pushes the 1st past the seventh column, a whole week is taken back, so the
        // first row is never empty. Example: Sunday-first with the 1st on a Sunday gives 7+1 > 7,
        // so day 1 goes in cell 1.
        sb.append("if((firstday+firstday_active) > 7){");
        sb.append("firstday_correct = 7;");
        sb.append("};");

        sb.append("var lastrow_empty = false;");
        sb.append("var add = '';");
        sb.append("var html = '';");
        // Cells are counted from c = 1, and day cells run from the start cell up to total-1.
        // Example: Monday-first, 1st on a Wednesday (3), 30 days: the start is 3 and total 33, so
        // cells 3 to 32 hold days 1 to 30.
        sb.append("var total = firstday+lastday+firstday_active-firstday_correct;");
        sb.append("var today = false;");
        sb.append("var date_val;");
        sb.append("for(var i=0; i<6; i++){");
        sb.append("d += '<tr class=\"tr'+i+'\">';");
        sb.append("for(var j=0; j<7; j++){");
        // Cells at or beyond total are filler cells after the last day.
        sb.append("if(c < total){");
        sb.append("if(c >= (firstday+firstday_active-firstday_correct)){");
        sb.append("add = '';");
        sb.append("today = false;");
        sb.append("if(dc == day_active){");
        sb.append("today = true;");
        sb.append("};");
        sb.append("html = a39(data,dc,today);");
        // In the current month, click targets go only on days up to today and only when a123, the
        // page index, is 0; other months get them on every day.
        sb.append("if(((dc <= day_active && a123 == 0) || day_active == -1)){");
        sb.append("if(dc != day_active || today){");
        sb.append("add = '<span onclick=\"window.js_calendar_select(' + dc + ')\" class=\"a244\">&nbsp;</span>';");
        sb.append("};");
        sb.append("};");
        sb.append("if(dc == day_active){");
        sb.append("d += '<td class=\"day today td'+j+'\">'+html+add+'</td>';");
        sb.append("}else{");
        sb.append("d += '<td class=\"day td'+j+'\">'+html+add+'</td>';");
        sb.append("};");
        sb.append("dc++;");
        sb.append("}else{");
        sb.append("d += '<td class=\"day td'+j+'\">&nbsp;</td>';");
        sb.append("};");
        sb.append("}else{");
        // When the sixth row would start after the last day, its cells are left out.
        sb.append("if(i == 5 && j == 0){");
        sb.append("lastrow_empty = true;");
        sb.append("};");
        sb.append("if(!lastrow_empty){");
        sb.append("d += '<td class=\"td'+j+'\">&nbsp;</td>';");
        sb.append("};");
        sb.append("};");
        sb.append("c++;");
        sb.append("};");
        sb.append("d += '</tr>';");
        // Stops after the row holding the last day, so a month takes four to six rows.
        sb.append("if(c >= total){");
        sb.append("break;");
        sb.append("};");
        sb.append("};");
        sb.append("$('#a64').html(d);");

        sb.append("};");

        // Returns the content for day d: its number, steps, calories, and a marker when steps
        // exceed the goal a319. Days with data other than today also get a dot and their own click
        // target. A day without a row, or with zero steps and not today, returns just the number.
        sb.append("function a39(ar,d,today){");
        sb.append("var percent = 0;");
        sb.append("var percent2 = 0;");
        sb.append("var data_ar = ar;");
        sb.append("var steps;");
        sb.append("for(var i=0; i<data_ar.length; i++){");
        sb.append("if(data_ar[i][0]-0 == d-0){");
        sb.append("var html = '';");

        sb.append("html += '<span class=\"a381\">'+d+'</span>';");

        // Today's cell gets its click target from a105 instead, and no dot.
        sb.append("if(!today){");
        sb.append("html += '<span class=\"a351\"></span>';");
        sb.append("html += '<span onclick=\"window.js_calendar_select('+ d + ')\" class=\"a244\">&nbsp;</span>';");
        sb.append("};");

        sb.append("steps = ar[i][3]-0;");
        sb.append("calories = a221(ar[i][4]-0);");
        sb.append("percent = (steps/a319*100);");
        sb.append("html += '<span class=\"a367\">'+steps+'</span>';");

        sb.append("html += '<span class=\"a334\">'+calories+'</span>';");
        sb.append("if(percent > 100){");
        sb.append("html += '<span class=\"a297\">&nbsp;</span>';");
        sb.append("};");

        // A matching row with zero steps does not end the search, so a later row for the same day
        // can still be used.
        sb.append("if(steps > 0 || today){");
        sb.append("return html;");
        sb.append("};");

        sb.append("};");
        sb.append("};");
        sb.append("return d;");
        sb.append("};");

        // Native entry point for the calendar: p1 'yyyy-mm', p2 page index, p3 page count, p4 rows
        // in the same format as js_chart.
        sb.append("window.js_calendar = function(p1,p2,p3,p4){");
        sb.append("a128 = [];");
        sb.append("if(p4 != ''){");
        sb.append("a128 = p4.split('?#');");
        sb.append("for(var i=0; i< a128.length; i++){");
        sb.append("a128[i] = a128[i].split(',');");
        sb.append("};");
        sb.append("};");

        sb.append("var d = a284(3,p1,a153);");
        sb.append("if(d == ''){");
        sb.append("d = '&nbsp;';");
        sb.append("};");
        sb.append("$('#a62').html(d);");
        sb.append("a63(p2,p3);");
        // a123 must be set before a105 runs, because a105 reads it to decide which days can be
        // clicked.
        sb.append("a123 = p2;");
        sb.append("a105(p1,a128);");
        sb.append("};");

        // Opens the entry dialog for the clicked day in the month held by a121 and a127.
        sb.append("window.js_calendar_select = function(day){");
        sb.append("a15(day, a121, a127);");
        sb.append("};");


        sb.append("function a53(){");
        sb.append("a385('hcp');");
        sb.append("};");

        sb.append("function a57(){");
        sb.append("a385('hcn');");
        sb.append("};");

        // Calendar arrows: page 0 hides a66 (the 'hcn' arrow) and the last page hides a67 (the
        // 'hcp' arrow).
        sb.append("function a63(count,total){");
        sb.append("if(count == 0){");
        sb.append("$('#a66').removeClass('show');");
        sb.append("}else{");
        sb.append("$('#a66').addClass('show');");
        sb.append("};");
        sb.append("if(count == total-1){");
        sb.append("$('#a67').removeClass('show');");
        sb.append("}else{");
        sb.append("$('#a67').addClass('show');");
        sb.append("};");
        sb.append("};");

        // The battery dialog's Settings button sends 'bso' and then closes the dialog.
        sb.append("function a28(){");
        sb.append("a385('bso');");
        sb.append("a330('a264');");
        sb.append("};");

        // Restart confirmed: sends 'as' and 'rs', closes the dialog and zeros the tiles without
        // waiting for native data.
        sb.append("function a84(){");
        sb.append("a191();");
        sb.append("a385('rs');");
        sb.append("a330('a264');");
        sb.append("window.js_display(0,0,0,0);");
        sb.append("};");

        // Stop confirmed: sends 'drc'.
        sb.append("function a126(){");
        sb.append("a385('drc');");
        sb.append("};");

        // Native entry point that opens the stop-counting dialog a282.
        sb.append("window.js_exit = function(){");
        sb.append("a330('a288','a282');");
        sb.append("};");

        // Entry dialog state: a36 records whether the selects were built, a59, a46 and a69 hold
        // the chosen year, month and day, a215 the hour rows from native code, and a2 the sum
        // shown in the header.
        sb.append("var a36 = false;");
        sb.append("var a69;");
        sb.append("var a46;");
        sb.append("var a59;");
        sb.append("var a215 = '';");
        sb.append("var a2 = 0;");
        // a131 holds the stored steps for hours 0-23 and a45 the edited values, with -1 meaning
        // untouched. Only hours whose a45 is above -1 are saved.
        sb.append("var a131 = [0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0];");
        sb.append("var a45 = [-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1];");

        // Plus button. On first use it selects today and builds the year, month and day lists;
        // later uses keep the previous choice. It then opens the dialog with a307 as the callback.
        sb.append("function a19(){");
        sb.append("if(!a36){");
        sb.append("a59 = a110(0)-0;");
        sb.append("a46 = a98(0)-0;");
        sb.append("a69 = a97(0)-0;");
        sb.append("a47();");
        sb.append("a34();");
        sb.append("a55();");
        sb.append("a36 = true;");
        sb.append("};");
        sb.append("a330('a288','a307',a307);");
        sb.append("};");

        // Dialog opening callback. It clears the old rows, requests the chosen date's hours
        // ('dasd' then 'dar') and draws empty fields until js_add delivers the data.
        sb.append("function a307(){");

        sb.append("a215 = '';");
        sb.append("a219();");
        sb.append("a60(false);");

        sb.append("};");

        // Sum shown in the header: the edited value where present, otherwise the stored one.
        // Example: stored 500 and 300 with the second edited to 0 gives 500.
        sb.append("function a9(){");
        sb.append("a2 = 0;");
        sb.append("for(var i=0;i<a131.length;i++){");
        sb.append("if(a45[i] != -1){");
        sb.append("a2 += a45[i];");
        sb.append("}else{");
        sb.append("a2 += a131[i];");
        sb.append("};");
        sb.append("};");
        sb.append("a119.html(a2);");
        sb.append("};");

        // Draws 12 rows of two hours each. a45 is reset here, so any unsaved edits are dropped on
        // every redraw. Hours with stored steps get 'active'.
        sb.append("function a60(clear){");
        sb.append("var html = '';");
        sb.append("var ar = [];");
        sb.append("a45 = [-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1];");
        sb.append("var num = 0;");
        sb.append("var hour_left = 0;");
        sb.append("var hour_right = 0;");
        sb.append("var steps_left = 0;");
        sb.append("var steps_right = 0;");
        sb.append("var num = 0;");
        sb.append("var d = new Date();");
        sb.append("var hour = (d.getHours())-0;");
        sb.append("var disabled_left = ''; ");
        sb.append("var disabled_right = ''; ");
        sb.append("a131 = [0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0];");
        // With clear set, the stored rows are not loaded, so the sum also shows 0.
        sb.append("if(!clear){");
        sb.append("for(var i=0;i<a215.length;i++){");
        sb.append("if(a215[i].length > 3){");
        sb.append("a131[a215[i][0]-0] = a215[i][3]-0;");
        sb.append("};");
        sb.append("};");
        sb.append("};");
        sb.append("var m = a98(0)-0;");
        sb.append("var y = a110(0)-0;");
        sb.append("var d = a97(0)-0;");
        sb.append("var today = false;");
        // The date is today only when all three selected parts equal the current year, month and
        // day.
        sb.append("if(a59 == y && a46==m && a69 ==d){");
        sb.append("today = true;");
        sb.append("};");
        sb.append("for(var i=0;i<12;i++){");
        sb.append("hour_left = i*2;");
        sb.append("hour_right = i*2+1;");
        sb.append("steps_left = 0;");
        sb.append("steps_right = 0;");
        sb.append("steps_left_active = '';");
        sb.append("steps_right_active = '';");
        sb.append("if(a131[hour_left] != 0){");
        sb.append("steps_left = a131[hour_left];");
        sb.append("steps_left_active = 'class=\"active\"';");
        sb.append("};");
        sb.append("if(a131[hour_right] != 0){");
        sb.append("steps_right = a131[hour_right];");
        sb.append("steps_right_active = 'class=\"active\"';");
        sb.append("};");

        sb.append("if(clear){");
        sb.append("steps_left = 0;");
        sb.append("steps_right = 0;");
        sb.append("};");

        sb.append("disabled_left = ''; ");
        sb.append("disabled_right = ''; ");
        // For today, the current hour and all later hours are disabled: at 14:20, hours 14 to 23
        // are locked and 13 is editable.
        sb.append("if(today && hour_left >= hour){");
        sb.append("disabled_left = ' disabled=\"disabled\"';");
        sb.append("};");
        sb.append("if(today && hour_right >= hour){");
        sb.append("disabled_right = ' disabled=\"disabled\"';");
        sb.append("};");

        sb.append("html += '<tr>';");
        sb.append("html += '<td class=\"a372\">'+hour_left+'</td>';");
        // data-hour carries the zero-padded hour, which add_change turns back into an a45 index.
        sb.append("html += '<td class=\"a374 \"><input '+steps_left_active+disabled_left+' type=\"number\" min=\"0\" maxLength=\"4\" value=\"'+steps_left+'\" onchange=\"window.add_change(this);\" oninput=\"window.add_input(this);\" data-hour=\"'+a236(hour_left-0)+'\"/></td>';");
        sb.append("html += '<td class=\"a375\">'+hour_right+'</td>';");
        sb.append("html += '<td class=\"a382\"><input '+steps_right_active+disabled_right+' type=\"number\" min=\"0\" maxLength=\"4\" value=\"'+steps_right+'\" onchange=\"window.add_change(this);\" oninput=\"window.add_input(this);\" data-hour=\"'+a236(hour_right-0)+'\"/></td>';");
        sb.append("html += '</tr>';");
        sb.append("};");
        sb.append("a134.html(html);");

        sb.append("a9();");
        sb.append("};");

        // Native reply for the entry dialog. p2 holds rows separated by '?#' and fields by commas;
        // field 0 is the hour and field 3 the steps.
        sb.append("window.js_add = function(p1,p2){");
        sb.append("a215 = [];");
        sb.append("a131 = [0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0];");
        sb.append("if(p2 != ''){");
        sb.append("a215 = p2.split('?#');");
        sb.append("for(var i=0;i<a215.length;i++){");
        sb.append("a215[i] = a215[i].split(',');");
        sb.append("};");
        sb.append("};");
        sb.append("a60(false);");
        sb.append("};");

        // Keeps the field to digits and at most maxLength (4) characters while typing, and marks
        // it active.
        sb.append("window.add_input = function(t){");
        sb.append("$(t).addClass('active');");
        sb.append("t.value = t.value.replace(/[^0-9]/g, '').replace(/(\\..*?)\\..*/g, '$1');");
        sb.append("if(t.value.length > t.maxLength) t.value = t.value.slice(0, t.maxLength);");
        sb.append("};");

        // On commit, strips non-digits, caps the value at 9999, stores it in a45 for the field's
        // hour and refreshes the sum. An emptied field becomes 0, which counts as an edit.
        sb.append("window.add_change = function(t){");
        sb.append("var hour = t.getAttribute('data-hour');");
        sb.append("var steps = t.value;");
        sb.append("steps = steps.replace(/\\D/g,'');");
        sb.append("steps -= 0;");
        sb.append("if(steps > 9999){");
        sb.append("steps = 9999;");
        sb.append("};");
        sb.append("t.value = steps;");
        sb.append("a45[hour-0] = steps;");
        sb.append("$(t).addClass('active');");
        sb.append("a9();");
        sb.append("};");

        // Pads numbers below 10 with '0' and returns larger values unchanged; the padded form
        // matches the month and day option values.
        sb.append("function a236(num){");
        sb.append("if(num-0 < 10){");
        sb.append("return '0' + (num-0);");
        sb.append("};");
        sb.append("return num;");
        sb.append("}");

        // Year options from the current year back 120 years, newest first.
        sb.append("function a47(){");
        sb.append("var html = '';");
        sb.append("var max = new Date().getFullYear();");
        sb.append("for(var i=max; i >= max-120; i--){");
        sb.append("if(i == 0){");
        sb.append("html += '<option selected=\"selected\" value=\"'+i+'\">'+i+'</option>';");
        sb.append("}else{");
        sb.append("html += '<option value=\"'+i+'\">'+i+'</option>';");
        sb.append("};");
        sb.append("};");
        sb.append("a142.html(html); ");
        sb.append("};");


        // Month options. When the chosen year is the current one, months after the current month
        // are disabled; the flag is not reset inside the loop, so once set it applies to every
        // later month.
        sb.append("function a34(){");
        sb.append("var html = '';");
        sb.append("var disabled = '';");
        sb.append("var y = a110(0);");
        sb.append("var m = a98(0);");
        sb.append("for(var i=1; i <= a153.length; i++){");
        sb.append("if(a59 == y && i>m){");
        sb.append("disabled = 'disabled=\"disabled\"';");
        sb.append("};");

        sb.append("if(a46 == i){");
        sb.append("html += '<option '+disabled+' selected=\"selected\" value=\"'+a236(i)+'\">'+a153[i-1]+'</option>';");
        sb.append("}else{");
        sb.append("html += '<option '+disabled+' value=\"'+a236(i)+'\">'+a153[i-1]+'</option>';");
        sb.append("};");
        sb.append("};");
        sb.append("a133.html(html); ");
        sb.append("};");

        // Day options for the chosen month; in the current month, days after today are disabled.
        sb.append("function a55(){");
        sb.append("var html = '';");
        sb.append("var m = a98(0)-0;");
        sb.append("var y = a110(0)-0;");
        sb.append("var d = a97(0)-0;");
        sb.append("var days = a93(a59,a46);");
        sb.append("var disabled = '';");
        sb.append("for(var i=1; i <= days; i++){");
        sb.append("if(a59 == y && a46 == m && i>d){");
        sb.append("disabled = 'disabled=\"disabled\"';");
        sb.append("};");

        sb.append("if(a69 == i){");
        sb.append("html += '<option '+disabled+' selected=\"selected\" value=\"'+a236(i)+'\">'+i+'</option>';");
        sb.append("}else{");
        sb.append("html += '<option '+disabled+' value=\"'+a236(i)+'\">'+i+'</option>';");
        sb.append("};");
        sb.append("};");
        sb.append("a157.html(html); ");
        sb.append("};");

        // Day change: stores the day and reloads that date's hours.
        sb.append("function a41(t){");
        sb.append(" a69 = t.value-0;");
        sb.append("a219();");
        sb.append("};");

        // Month change: choosing the current month of the current year moves the day to today,
        // then the day list is rebuilt and the hours reloaded.
        sb.append("function a25(t){");
        sb.append(" a46 = t.value-0;");
        sb.append("var y = a110(0)-0;");
        sb.append("var m = a98(0)-0;");
        sb.append("var d = a97(0)-0;");
        sb.append("if(a59 == y && a46 == m){");
        sb.append("a69 = d;");
        sb.append("};");
        sb.append("a55();");
        sb.append("a219();");
        sb.append("};");

        // Year change: choosing the current year resets the month and day to today before both
        // lists are rebuilt.
        sb.append("function a33(t){");
        sb.append(" a59 = t.value-0;");
        sb.append("var y = a110(0)-0;");
        sb.append("var m = a98(0)-0;");
        sb.append("var d = a97(0)-0;");
        sb.append("if(a59 == y){");
        sb.append("a46 = m;");
        sb.append("a69 = d;");
        sb.append("};");
        sb.append("a34();");
        sb.append("a55();");
        sb.append("a219();");
        sb.append("};");

        // Opens the dialog for a given day, month and year, as from a calendar click. The values
        // are padded to match the option values, the lists rebuilt and the selection set before
        // opening.
        sb.append("function a15(day,month,year){");
        sb.append("a69 = a236(day)+'';");
        sb.append("a46 = a236(month)+'';");
        sb.append("a59 = year+'';");
        sb.append("a47();");
        sb.append("a34();");
        sb.append("a55();");

        sb.append("a142.val(a59);");
        sb.append("a133.val(a46);");
        sb.append("a157.val(a69);");

        sb.append("a36 = true;");
        sb.append("a330('a288','a307',a307);");
        sb.append("};");


        // Sends the selected date as 'dasd' and then 'dar'. Built from the select values, the date
        // is 'yyyy-mm-dd' with padded month and day.
        sb.append("function a219(){");
        sb.append("var date = a142.val() + '-' + a133.val() + '-' + a157.val();");
        sb.append("a356('dasd',date);");
        sb.append("a385('dar');");
        sb.append("};");

        // Clear All: redraws with zeros, then marks every hour that had a stored row as edited to
        // 0, so that Save writes zeros for those hours.
        sb.append("function a83(){");
        sb.append("a60(true);");
        sb.append("for(var i=0;i<a215.length;i++){");
        sb.append("if(a215[i].length > 3){");
        sb.append("a45[a215[i][0]-0] = 0;");
        sb.append("};");
        sb.append("};");
        sb.append("};");

        // Rebuilds the three selects in the order given by a207 and rebinds their wrappers. The
        // markup's original selects are replaced, so the old wrappers would point at detached
        // nodes.
        sb.append("function a116(){");
        sb.append("var html = '';");
        sb.append("if(a207 == 'YMD'){");

        sb.append("html = '<select onchange=\"a33(this);\" id=\"a142\"></select>';");
        sb.append("html += '<select onchange=\"a25(this);\" id=\"a133\"></select>';");
        sb.append("html += '<select onchange=\"a41(this);\" id=\"a157\"></select>';");
        sb.append("}else{");
        sb.append("html = '<select onchange=\"a41(this);\" id=\"a157\"></select>';"); //day
        sb.append("html += '<select onchange=\"a25(this);\" id=\"a133\"></select>';"); //month
        sb.append("html += '<select onchange=\"a33(this);\" id=\"a142\"></select>';"); //year
        sb.append("};");


        sb.append("$('#a214').html(html);");
        sb.append("a142 = $('#a142');");
        sb.append("a133 = $('#a133');");
        sb.append("a157 = $('#a157');");

        sb.append("};");

        // Save: collects the edited hours as 'HH_steps' pairs and closes the dialog. If there are
        // any, it sends 'dasy' as date#pairs#sum, where sum is a2 only when the date is today and
        // -1 otherwise. Example tail: '#07_1200,08_300#-1'.
        sb.append("function a148(){");
        sb.append("var data = [];");
        sb.append("for(var i=0; i<a45.length; i++){");

        sb.append("if(a45[i] > -1){");

        sb.append("data.push(a236(i)+'_'+a45[i]);");
        sb.append("};");
        sb.append("};");

        sb.append("a330('a264');");
        sb.append("if(data.length > 0){");
        sb.append("var date = a142.val() + '-' + a133.val() + '-' + a157.val();");
        sb.append("var y = a110(0);");
        sb.append("var m = a98(0);");
        sb.append("var d = a97(0);");
        sb.append("var today = y + '-' + m + '-' + d;");
        sb.append("var today_str = -1;");
        // Both sides use padded month and day (a98, a97 and a236), so this plain string comparison
        // matches today's date.
        sb.append("if(date == today){");
        sb.append("today_str = a2;");
        sb.append("};");

        sb.append("data = data.join(',');");

        sb.append("a356('dasy',date+'#'+data+'#'+today_str);");


        sb.append("};");
        sb.append("};");

        sb.append("</script></head><body>");

        // Root container; js_init and window.page add 'show' to it, which reveals the main panel.
        sb.append("<div id=\"a365\">");
        // Play, pause and badge icon classes used by a312, a291 and a135.
        sb.append("<style id=\"a195\">.simgscore{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23ffffff;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.37041679;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 1.587499,249.0913 36.776917,284.28071 133.87917,187.17845 120.95331,174.25259 37.853773,257.35214 15.590214,235.08858 Z\" ></path> </g> </svg> ')}.simgplay{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"matrix(0.89999997,0,0,0.89999997,20.989018,-138.60665)\" > <path style=\"opacity:1;fill:%23ffffff;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.5379141;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 8.269277,163.12082 V 295.41249 L 127.19739,229.26666 Z\" ></path> </g> </svg> ')}.simgpause{background-image: url('data:image/svg+xml;utf8, <svg xmlns=\"http://www.w3.org/2000/svg\" width=\"512\" height=\"512\" viewBox=\"0 0 135.46666 135.46667\" version=\"1.1\" > <g transform=\"translate(0,-161.53332)\"> <path style=\"opacity:1;fill:%23ffffff;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.40774003;stroke-opacity:0;paint-order:markers fill stroke\" d=\"M 7.796999,163.12082 V 295.41249 H 53.62954 V 163.12082 Z m 74.040127,0 V 295.41249 H 127.66967 V 163.12082 Z\" ></path> </g> </svg> ')}</style>");

        // Main panel: a top bar with the menu button, the clock, four value tiles and the
        // start/pause button.
        sb.append("<div class=\"a379\" id=\"a324\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        sb.append("<td class=\"simg2\" onclick=\"a330('a328','a326');\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        // a248 replaces the clock cell's initial text as soon as the closing script runs.
        sb.append("<div class=\"a295\"><table id=\"a208\"><tbody><tr><td id=\"a310\">10:01</td></tr></tbody></table>");
        sb.append("<div id=\"a377\"><div id=\"a301\" class=\"a322 simg38\" simg_color=\"b3b3b3\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;translate(0,-161.53332)&quot;> <path style=&quot;opacity:1;fill:%23b3b3b3;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.31888327;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;m 100.3941,163.12195 c -6.734107,-0.14607 -16.910315,13.82902 -18.930054,31.25986 -1.315337,11.35175 0.921756,44.31691 1.185424,42.64203 6.739004,3.14373 15.26674,5.04163 24.68408,6.71856 7.06186,-25.38327 9.87271,-30.36703 10.71369,-46.08406 0.7178,-13.41421 -3.97589,-33.31389 -17.33492,-34.51832 -0.10511,-0.009 -0.21133,-0.0157 -0.31822,-0.0181 z m -64.955838,21.74034 c -0.109096,0.002 -0.217345,0.008 -0.324622,0.0175 -13.634621,1.20443 -18.425368,21.1047 -17.692765,34.5189 0.858324,15.71704 3.727036,20.7008 10.934569,46.08407 9.611617,-1.67693 18.315431,-3.57483 25.193454,-6.71857 0.269108,1.67489 2.552369,-31.29027 1.209902,-42.64202 -2.061404,-17.43085 -12.447513,-31.40593 -19.320538,-31.25986 z m 45.473868,58.91916 c -4.439635,15.07425 -2.937407,28.46571 7.51118,29.79411 10.17929,1.29415 14.92646,-10.63037 17.58844,-22.9619 -7.17561,-0.96703 -13.491712,-1.51779 -25.09962,-6.83221 z m -25.590341,21.74034 c -11.84737,5.31441 -18.293517,5.86518 -25.617152,6.83221 2.716899,12.33153 7.562256,24.25605 17.951528,22.9619 10.664134,-1.3284 12.196843,-14.71986 7.665624,-29.79411 z&quot; ></path> </g> </svg> ')\">");
        // Tile labels carry class a320 and a lng key, so a303 translates them; js_display writes
        // the value cells.
        sb.append("<table><tbody><tr><td class=\"a320\" lng=\"steps\">Steps</td></tr><tr><td id=\"a327\">0</td></tr></tbody></table>");
        sb.append("</div>");
        sb.append("<div id=\"a300\" class=\"a322 simg39\" simg_color=\"b3b3b3\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;translate(0,-161.53332)&quot;> <path d=&quot;m 50.357663,281.27022 c -33.571775,10.48651 -16.785888,5.24325 0,0 z&quot; style=&quot;opacity:1;fill:%23b3b3b3;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.47522953;stroke-opacity:0;paint-order:markers fill stroke&quot; ></path> <path style=&quot;opacity:1;fill:%23b3b3b3;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.38169062;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;m 48.550296,163.12082 c -10.321964,54.05337 -26.391037,68.03005 -29.287674,81.15088 2.374402,23.06014 25.086558,46.1505 47.14653,51.05658 -7.422134,-3.81373 -14.045203,-14.99755 -14.943967,-23.72629 1.522537,-26.09796 10.416263,-44.53984 12.536957,-46.42993 7.822052,-8.59834 9.995547,78.4741 43.780838,3.43008 -2.33476,23.21596 -37.911077,69.03691 -41.373828,66.72614 14.168016,-3.97867 45.325878,-23.62446 49.610368,-43.75208 0.76794,-15.07114 -0.64097,-38.52963 -8.43979,-52.72784 -6.73182,7.80269 -10.513191,31.06391 -14.473162,34.29201 C 89.606723,218.43671 89.736479,200.71365 71.967001,180.58779 58.321681,167.66251 56.360908,168.09941 48.550296,163.12082 Z&quot; ></path> </g> </svg> ')\"><table><tbody><tr><td class=\"a320\" lng=\"calories\">Calories</td></tr><tr><td id=\"a277\">0<span>cal</span></td></tr></tbody></table></div>");
        sb.append("<div id=\"a305\" class=\"a322 simg53\" simg_color=\"b3b3b3\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;translate(0,-161.53332)&quot;> <path style=&quot;opacity:1;fill:%23b3b3b3;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.46422753;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;m 1.8694064,198.30477 c -0.1559342,0 -0.281907,0.12544 -0.281907,0.28136 v 61.36103 c 0,0.15594 0.1259728,0.28137 0.281907,0.28137 H 133.59726 c 0.15593,0 0.28191,-0.12543 0.28191,-0.28137 v -61.36103 c 0,-0.15592 -0.12598,-0.28136 -0.28191,-0.28136 z m 9.7731396,10.69614 h 10.64335 c -0.01023,0.0299 -0.01905,0.0607 -0.01905,0.0941 v 18.05456 c 0,0.16264 0.131246,0.29334 0.29388,0.29334 h 9.405245 c 0.162635,0 0.293335,-0.1307 0.293335,-0.29334 v -18.05456 c 0,-0.0335 -0.0088,-0.0642 -0.01905,-0.0941 h 10.0692 c -0.01025,0.0299 -0.01905,0.0606 -0.01905,0.0941 v 18.05456 c 0,0.16264 0.130702,0.29334 0.293337,0.29334 h 9.405243 c 0.162635,0 0.293881,-0.1307 0.293881,-0.29334 v -18.05456 c 0,-0.0335 -0.0088,-0.0642 -0.01905,-0.0941 h 11.047708 v 29.49847 c 0,0.26822 0.216131,0.48381 0.484357,0.48381 h 9.023746 c 0.268226,0 0.484358,-0.21559 0.484358,-0.48381 v -29.49847 h 10.588383 v 17.58545 c 0,0.16263 0.1307,0.29388 0.293335,0.29388 h 9.405245 c 0.162635,0 0.293335,-0.13125 0.293335,-0.29388 v -17.58545 h 9.473826 v 17.58545 c 0,0.16263 0.13124,0.29388 0.29388,0.29388 h 9.4047 c 0.16263,0 0.29388,-0.13125 0.29388,-0.29388 v -17.58545 h 10.47355 c 0.10205,0 0.18395,0.0819 0.18395,0.18395 v 40.16358 c 0,0.10205 -0.0818,0.18395 -0.18395,0.18395 H 11.642546 c -0.10207,0 -0.183947,-0.0818 -0.183947,-0.18395 v -40.16358 c 0,-0.10205 0.08188,-0.18395 0.183947,-0.18395 z&quot; ></path> </g> </svg> ')\"><table><tbody><tr><td class=\"a320\" lng=\"distance\">Distance</td></tr><tr><td id=\"a265\">0<span>km</span></td></tr></tbody></table></div>");
        sb.append("<div id=\"a299\" class=\"a322 simg40\" simg_color=\"b3b3b3\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;translate(0,-161.53332)&quot;> <path style=&quot;opacity:1;fill:%23b3b3b3;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.2666713;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;m 48.438089,163.12082 c -2.448029,0 -4.418837,1.97081 -4.418837,4.41884 v 5.00778 c 0,2.44803 1.970808,4.41884 4.418837,4.41884 h 37.117534 c 2.44803,0 4.418838,-1.97081 4.418838,-4.41884 v -5.00778 c 0,-2.44803 -1.970808,-4.41884 -4.418838,-4.41884 z m 12.961462,14.72945 c -2.448027,0 -4.418835,1.97081 -4.418835,4.41884 v 3.53484 c 0,0.16827 0.01148,0.33397 0.02962,0.49725 a 55.087949,55.087949 0 0 0 -44.364927,54.02336 55.087949,55.087949 0 0 0 55.087922,55.08793 55.087949,55.087949 0 0 0 55.087929,-55.08793 55.087949,55.087949 0 0 0 -14.05792,-36.67268 l 6.28707,-7.22746 c 1.87249,-2.15246 1.60871,-5.34674 -0.59179,-7.16252 l -3.17771,-2.62237 c -2.2005,-1.81578 -5.47972,-1.54471 -7.3522,0.60775 l -6.071774,6.97968 a 55.087949,55.087949 0 0 0 -20.855328,-8.2003 c 0.0037,-0.0742 0.01139,-0.14755 0.01139,-0.22271 v -3.53484 c 0,-2.44803 -1.970808,-4.41884 -4.418835,-4.41884 z m 6.333778,17.21854 a 45.255627,45.255627 0 0 1 27.484157,9.37251 c 0.10314,0.10063 0.20778,0.20027 0.32124,0.2939 l 2.63319,2.17297 a 45.255627,45.255627 0 0 1 14.817174,33.41637 45.255627,45.255627 0 0 1 -45.255761,45.25519 45.255627,45.255627 0 0 1 -45.255756,-45.25519 45.255627,45.255627 0 0 1 45.255756,-45.25575 z m -18.817928,7.29922 18.741034,49.16368 a 52.841894,51.127963 89.99993 0 0 15.139552,-9.58952 z&quot; ></path> </g> </svg> ')\"><table><tbody><tr><td class=\"a320\" lng=\"duration\">Duration</td></tr><tr><td id=\"a261\">00:00:00</td></tr></tbody></table></div>");
        // Start/pause button; a144 toggles the running state.
        sb.append("<div id=\"a304\"><div class=\"simgpause\" onclick=\"a144()\" id=\"a237\">&nbsp;</div></div></div></div>");

        // Bottom bar. Each button opens a panel or dialog through a330 and passes the callback
        // that loads that panel's data.
        sb.append("<div class=\"a290\">");
        sb.append("<table><tbody><tr>");
        sb.append("<td class=\"simg3\" style=\"opacity: 0.5;\" onclick=\"a330('a328','a256',a167);\">&nbsp;</td>");
        sb.append("<td class=\"simg32\" style=\"opacity: 0.5;\" onclick=\"a330('a328','a263',a185);\">&nbsp;</td>");
        sb.append("<td class=\"simg51\" style=\"opacity: 0.5;\" onclick=\"a330('a328','a175',a108);\">&nbsp;</td>");
        sb.append("<td class=\"simg56\" style=\"opacity: 0.5;\" onclick=\"a330('a328','a172',a102);\">&nbsp;</td>");
        sb.append("<td class=\"simg6\" style=\"opacity: 0.5;\" onclick=\"a330('a288','a235',a190);\">&nbsp;</td>");
        // The lock button's action has no case in a330, so only its callback a238 runs.
        sb.append("<td class=\"simg52\" style=\"opacity: 0.5;\" onclick=\"a330('a350','lock',a238);\">&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("</div>");


        //Settings
        sb.append("<div class=\"a379 animate_left\" id=\"a256\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        // Back arrows close their panel through a330('a302', id, callback); js_back runs the same
        // callbacks.
        sb.append("<td class=\"simg1\" onclick=\"a330('a302','a256',a158);\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        // Opens the battery notice through a48.
        sb.append("<td onclick=\"a48();\"><span class=\"settings_error a320\" lng=\"settings_error\">Issues</span>&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");
        // Unit radios. Each input precedes its label so the ':checked + label' rules apply, and
        // a167 sets the checked state from the current units.
        sb.append("<div id=\"a258\" class=\"a343 \"><div class=\"a259 a320\" lng=\"units\">Units</div>");
        sb.append("<div class=\"a268\"><table><tbody><tr><td>");
        sb.append("<input id=\"a162\" class=\"radio\" checked=\"checked\" name=\"rb1\" type=\"radio\" onchange=\"a70();\"><label for=\"a162\"><span> km</span><span class=\"sign\"></span></label></td><td>");
        sb.append("<input id=\"a152\" class=\"radio\" name=\"rb1\" type=\"radio\" onchange=\"a68();\"><label for=\"a152\"><span> mile</span><span class=\"sign\"></span></label></td></tr><tr><td>");
        sb.append("<input id=\"a184\" class=\"radio\" checked=\"checked\" name=\"rb2\" type=\"radio\" onchange=\"a86();\"><label for=\"a184\"><span> kg</span><span class=\"sign\"></span></label></td><td>");
        sb.append("<input id=\"a183\" class=\"radio\" name=\"rb2\" type=\"radio\" onchange=\"a89();\"><label for=\"a183\"><span> lb</span><span class=\"sign\"></span></label>");
        sb.append("</td></tr></tbody></table></div></div>");
        sb.append("<div class=\"a343\">");
        sb.append("<div class=\"a259\"><p class=\"a320\" lng=\"weight\">Weight</p> ( <span id=\"a151\">80 kg</span> )</div>");
        sb.append("<div class=\"a268\"><table class=\"a349\"><tbody><tr><td id=\"a72\" onclick=\"a14();\">-</td><td>");
        // The slider's 10 to 400 range matches the bounds used by a14 and a23.
        sb.append("<input id=\"a139\" class=\"range\" value=\"80\" min=\"10\" max=\"400\" step=\"1\" type=\"range\" oninput=\"a44(this);\"></td><td id=\"a79\" onclick=\"a23();\">+</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a232\" class=\"a343\">");
        sb.append("<div class=\"a259\"><p class=\"a320\" lng=\"height\">Height</p> ( <span id=\"a155\">180 cm</span> )</div>");
        sb.append("<div class=\"a268\"><table class=\"a349\"><tbody><tr><td id=\"a71\" onclick=\"a10();\">-</td><td>");
        sb.append("<input id=\"a143\" class=\"range\" value=\"180\" min=\"30\" max=\"280\" step=\"1\" type=\"range\" oninput=\"a40(this);\"></td><td id=\"a74\" onclick=\"a24();\">+</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a178\" class=\"a343\">");
        sb.append("<div class=\"a259\"><p class=\"a320\" lng=\"step_length\">Step Length</p> ( <span id=\"a112\">74 cm</span> )");
        // The 'Height' link is the automatic/manual toggle for step length; 'active' marks
        // automatic.
        sb.append("<div id=\"a81\" class=\"a320\" onclick=\"a20();\" lng=\"height\">Height</div></div>");
        sb.append("<div class=\"a268\"><table class=\"a349\"><tbody><tr><td id=\"a29\" onclick=\"a4();\">-</td><td>");
        sb.append("<input id=\"a94\" class=\"range\" value=\"74\" min=\"10\" max=\"150\" step=\"1\" type=\"range\" oninput=\"a12(this);\"></td><td id=\"a31\" onclick=\"a6();\">+</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a156\" class=\"a343\">");
        sb.append("<div class=\"a259\"><p class=\"a320\" lng=\"sensitivity\">Sensitivity</p> ( <span id=\"a88\">75%</span> )<div id=\"a80\" class=\"a320\" lng=\"reset\" onclick=\"a22();\">Reset</div></div>");
        sb.append("<div class=\"a268\"><table class=\"a349\"><tbody><tr><td id=\"a21\" onclick=\"a1();\">-</td><td>");
        sb.append("<input id=\"a78\" class=\"range\" value=\"75\" min=\"1\" max=\"100\" step=\"1\" type=\"range\" oninput=\"a8(this);\"></td><td id=\"a26\" onclick=\"a3();\">+</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a189\" class=\"a343\">");
        sb.append("<div class=\"a259\"><p><b class=\"a320\" lng=\"steps\">Steps</b>&nbsp;<b class=\"a320\" lng=\"goal\">Goal</b></p> ( <span id=\"a124\">10000</span> )</div>");
        // The goal slider steps by 100, matching a5, a7 and the rounding in a17.
        sb.append("<div class=\"a268\"><table class=\"a349\"><tbody><tr><td class=\"a362\" id=\"a32\" onclick=\"a5();\">-</td>");
        sb.append("<td class=\"a336\"><input id=\"a103\" type=\"range\" class=\"range\" value=\"10000\" min=\"100\" max=\"40000\" step=\"100\" oninput=\"a17(this);\"></td>");
        sb.append("<td class=\"a384\" id=\"a42\" onclick=\"a7();\">+</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a209\" class=\"a343 \">");
        sb.append("<div class=\"a259 a320\" lng=\"first_day\">First day of week</div>");
        sb.append("<div class=\"a268\">");
        sb.append("<table class=\"a363\"><tbody>");
        // First-day radios. Their day names come from a18, and a167 checks the one matching a218.
        sb.append("<tr id=\"a285\" class=\"a335\">");
        sb.append("<td>");
        sb.append("<input id=\"a147\" class=\"radio\" name=\"rb3\" type=\"radio\" onchange=\"a58();\"><label for=\"a147\"> <span id=\"a77\">Sun</span><span class=\"sign\"><i>&nbsp;</i></span></label>");
        sb.append("</td>");
        sb.append("<td>");
        sb.append("<input id=\"a145\" class=\"radio\" name=\"rb3\" type=\"radio\" onchange=\"a50();\"><label for=\"a145\"> <span id=\"a73\">Mon</span><span class=\"sign\"><i>&nbsp;</i></span></label>");
        sb.append("</td>");
        sb.append("<td>");
        sb.append("<input id=\"a146\" class=\"radio\" name=\"rb3\" type=\"radio\" onchange=\"a51();\"><label for=\"a146\"> <span id=\"a76\">Sat</span><span class=\"sign\"><i>&nbsp;</i></span></label>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</tbody></table></div></div>");
        sb.append("<div id=\"a138\" class=\"a343 \">");
        sb.append("<div class=\"a259 a320\" lng=\"daily_restart\">Daily restart</div>");
        sb.append("<div class=\"a268\">");
        sb.append("<table class=\"a363\"><tbody>");
        sb.append("<tr id=\"a286\" class=\"a335\">");
        sb.append("<td>");
        sb.append("<input id=\"a87\" class=\"radio\" name=\"rb4\" type=\"radio\" onchange=\"a16();\"><label for=\"a87\"> <span class=\"a320\" lng=\"yes\">Yes</span><span class=\"sign\"><i>&nbsp;</i></span></label>");
        sb.append("</td>");
        sb.append("<td>");
        sb.append("<input id=\"a111\" class=\"radio\" name=\"rb4\" type=\"radio\" onchange=\"a27();\"><label for=\"a111\"> <span class=\"a320\" lng=\"no\">No</span><span class=\"sign\"><i>&nbsp;</i></span></label>");
        sb.append("</td>");
        sb.append("</tr>");
        sb.append("</tbody></table></div></div>");

        sb.append("<!-- CSS -->");
        sb.append("</div></div>");

        //History
        sb.append("<div class=\"a379 animate_left\" id=\"a263\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        // History back arrow; its callback a165 runs on close.
        sb.append("<td class=\"simg1\" onclick=\"a330('a302','a263',a165);\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");
        sb.append("<div id=\"a262\">");
        sb.append("<table><tbody>");
        sb.append("<tr><th class=\"a320\" lng=\"total\">Total</th><th class=\"a320\" lng=\"average\">Average</th></tr>");
        sb.append("<tr><td id=\"a255\"></td><td id=\"a217\"></td></tr>");
        sb.append("</tbody></table></div>");
        // Chart frame; a245 posts the draw commands to its contentWindow. The relative src
        // resolves against the asset base URL given to loadDataWithBaseURL.
        sb.append("<div id=\"a270\"><div><iframe scrolling=\"no\" id=\"a250\" type=\"image/svg+xml\" src=\"img/p24graph.svg\" width=\"95%\" height=\"96%\" frameborder=\"0\" align=\"top\"></iframe></div></div>");
        sb.append("<div id=\"a266\"><table><tbody><tr>");
        // Range tabs share class a271 (wrapper a251), so a160 can keep one active; a271 is also
        // the id of the period label cell below.
        sb.append("<td id=\"a281\" class=\"a271 a320\" lng=\"day\" onclick=\"a187();\">Day</td><td id=\"a269\" class=\"a271 a320\" lng=\"week\" onclick=\"a180();\">Week</td><td id=\"a254\" class=\"a271 a320\" lng=\"month\" onclick=\"a159();\">Month</td></tr></tbody></table></div>");
        sb.append("<div id=\"a260\"><div><table class=\"table\"><tbody><tr><td id=\"a278\" class=\"td a388 show simg34\" onclick=\"a168();\">&nbsp;</td>");
        sb.append("<td id=\"a271\" class=\"td\"><table><tbody>");
        // Initial label content, replaced by a211 on the first draw.
        sb.append("<tr><td>17&nbsp;Apr</td><td>&nbsp;-&nbsp;</td><td>23&nbsp;Apr</td><td>&nbsp; 2017</td></tr>");
        sb.append("</tbody></table></td>");
        sb.append("<td id=\"a279\" class=\"td a388 show simg27\" onclick=\"a181();\">&nbsp;</td></tr></tbody></table></div></div>");
        sb.append("<div id=\"a273\"><table><tbody><tr>");
        // Column tabs share class a205 (wrapper a166) in column order 1-4, matching the p1-1 index
        // used by a226.
        sb.append("<td id=\"a253\" class=\"a388 a205 active simg38\" onclick=\"a161();\">&nbsp;</td>");
        sb.append("<td id=\"a200\" class=\"a388 a205 simg39\" onclick=\"a115();\">&nbsp;</td>");
        sb.append("<td id=\"a201\" class=\"a388 a205 simg40\" onclick=\"a114();\">&nbsp;</td>");
        sb.append("<td id=\"a202\" class=\"a388 a205 simg53\" onclick=\"a120();\">&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<!-- CSS -->");
        sb.append("</div></div>");

        //Achievements
        sb.append("<div class=\"a379 animate_left\" id=\"a175\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        sb.append("<td class=\"simg1\" onclick=\"a330('a302','a175',a96);\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        // Counter replaced by a135; the grid below has 18 cells, 9 for steps and 9 for calories.
        sb.append("<td><p id=\"a107\">0 / 18</p>&nbsp;");
        sb.append("</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");

        sb.append("<div id=\"a192\"><table>");
        sb.append("<tbody>");
        sb.append("<tr>");
        // data-num is the threshold a135 compares against; the inner div shows the percentage.
        sb.append("<td data-num=\"1000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">1000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"5000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">5000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"10000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">10000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td data-num=\"50000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">50000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"100000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">100000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"500000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">500000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td data-num=\"1000000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">1000000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"5000000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">5000000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"10000000\" class=\"a154\"><p class=\"a320\" lng=\"steps\">Steps</p><p class=\"a390\">10000000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td data-num=\"50\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">50</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"100\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">100</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"500\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">500</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td data-num=\"1000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">1000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"5000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">5000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"10000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">10000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr>");
        sb.append("<td data-num=\"50000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">50000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"100000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">100000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>");
        sb.append("<td data-num=\"500000\" class=\"a118\"><p class=\"a320\" lng=\"calories\">Calories</p><p class=\"a390\">500000</p><div class=\"a341\">0%</div><span class=\"simgscore\">&nbsp;</span></td>"); sb.append("</tr>");
        sb.append("</tbody></table></div>");
        sb.append("<!-- CSS -->");
        sb.append("</div></div>");

        //History of walking
        sb.append("<div class=\"a379 animate_left\" id=\"a172\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        // This cell's height is one of the three a354 subtracts when sizing the list.
        sb.append("<td class=\"simg1\" onclick=\"a330('a302','a172',a91);\" id=\"a122\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");
        sb.append("<div id=\"a193\">");
        sb.append("<table id=\"a169\">"); //Table header
        sb.append("<tbody>");
        sb.append("<tr><th class=\"a372 a320\" lng=\"date\">Date</th><th class=\"a374 a320\" lng=\"steps\">Steps</th><th class=\"a375 a320\" lng=\"calories\">Calories</th></tr>");
        sb.append("</tbody>");
        sb.append("</table>");

        //List
        sb.append("<div id=\"a170\" style=\"height: 360px;\">");
        // Row container filled by a140; the outer div's height is adjusted by a354.
        sb.append("<table id=\"a90\">");
        sb.append("</table>");
        sb.append("</div>");
        sb.append("</div>");


        sb.append("<div id=\"a54\">");
        // Table arrows (a171 sends 'htp', a177 sends 'htn') around the label a179, which is
        // reached through the wrapper a99.
        sb.append("<div><table class=\"table\"><tbody><tr><td id=\"a171\" class=\"td a388 show simg34\" onclick=\"a82();\">&nbsp;</td>");
        sb.append("<td id=\"a179\" class=\"td\"></td>");
        sb.append("<td id=\"a177\" class=\"td a388 show simg27\" onclick=\"a95();\">&nbsp;</td></tr></tbody></table></div></div>");

        sb.append("<!-- CSS -->");
        sb.append("</div></div>");

        //Calendar
        sb.append("<div class=\"a379 animate_left\" id=\"a125\" style=\"background-color: #edebe9;\">");
        sb.append("<div class=\"a332\">");
        sb.append("<table><tbody><tr>");
        sb.append("<td class=\"simg1\" onclick=\"a330('a302','a125',a52);\">&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>&nbsp;</td>");
        sb.append("<td>");
        // Plus button that opens the entry dialog through a19.
        sb.append("<div onclick=\"a19();\" id=\"a35\" simg_color=\"ffffff\" class=\"simg14\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <path d=&quot;m 1.5875105,78.435871 55.4432975,-1.2e-5 V 133.87917 H 78.43586 l -1e-6,-55.443299 h 55.443311 l -3e-5,-21.405043 -55.443284,-1.1e-5 -5e-6,-55.4432842 -21.405049,-3.4e-5 -8e-6,55.4433062 H 1.5874985 Z&quot; style=&quot;opacity:1;fill:%23ffffff;fill-opacity:1;stroke:none;stroke-width:1.30066299;stroke-miterlimit:4;stroke-dasharray:none;stroke-dashoffset:0;stroke-opacity:1&quot; ></path> </svg> ')\">&nbsp;</div>");
        sb.append("&nbsp;</td>");
        sb.append("</tr></tbody></table></div>");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");

        sb.append("<div class=\"a389\">");
        sb.append("<div class=\"a368\">");
        sb.append("<table class=\"table\"><tbody><tr>");
        // Calendar arrows: a67 sends 'hcp' and a66 sends 'hcn'.
        sb.append("<td id=\"a67\" class=\"td a388 simg34\" simg_color=\"ffffff\" onclick=\"a53();\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;matrix(-0.89999997,0,0,-0.89999997,114.47765,274.07332)&quot; > <path style=&quot;opacity:1;fill:%23ffffff;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.5379141;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;M 8.269277,163.12082 V 295.41249 L 127.19739,229.26666 Z&quot; ></path> </g> </svg> ')\">&nbsp;</td>");
        sb.append("<td id=\"a62\" class=\"td\"><table><tbody>");
        sb.append("<tr><td>May&nbsp;</td> <td>2023</td></tr>");
        sb.append("</tbody></table></td>");

        sb.append("<td id=\"a66\" class=\"td a388 simg27\" simg_color=\"ffffff\" onclick=\"a57();\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;matrix(0.89999997,0,0,0.89999997,20.989018,-138.60665)&quot; > <path style=&quot;opacity:1;fill:%23ffffff;fill-opacity:1;fill-rule:nonzero;stroke:none;stroke-width:0.5379141;stroke-opacity:0;paint-order:markers fill stroke&quot; d=&quot;M 8.269277,163.12082 V 295.41249 L 127.19739,229.26666 Z&quot; ></path> </g> </svg> ')\">&nbsp;</td>");
        sb.append("</tr></tbody></table>");
        sb.append("</div>");

        sb.append("<div class=\"a364\">");
        sb.append("<table>");
        sb.append("<thead>");
        // Header cells replaced by a38 in the first-day order.
        sb.append("<tr id=\"a61\"><th>Mon</th><th>Tue</th><th>Wed</th><th>Thu</th><th>Fri</th><th>Sat</th><th>Sun</th></tr>");
        sb.append("</thead>");
        sb.append("<tbody id=\"a64\">");

        // Initial grid; a105 replaces the whole tbody when js_calendar runs.
        sb.append("<tr class=\"tr0\">");
        sb.append("<td class=\"day td0\">1<span onclick=\"window.js_calendar_select(1)\" class=\"a244\">&nbsp;</span></td><td class=\"day td1\">2<span onclick=\"window.js_calendar_select(2)\" class=\"a244\">&nbsp;</span></td><td class=\"day td2\">3<span onclick=\"window.js_calendar_select(3)\" class=\"a244\">&nbsp;</span></td><td class=\"day td3\">4<span onclick=\"window.js_calendar_select(4)\" class=\"a244\">&nbsp;</span></td><td class=\"day td4\">5<span onclick=\"window.js_calendar_select(5)\" class=\"a244\">&nbsp;</span></td><td class=\"day td5\">6<span onclick=\"window.js_calendar_select(6)\" class=\"a244\">&nbsp;</span></td><td class=\"day td6\">7<span onclick=\"window.js_calendar_select(7)\" class=\"a244\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr class=\"tr1\">");
        sb.append("<td class=\"day td0\">8<span onclick=\"window.js_calendar_select(8)\" class=\"a244\">&nbsp;</span></td><td class=\"day td1\">9<span onclick=\"window.js_calendar_select(9)\" class=\"a244\">&nbsp;</span></td><td class=\"day td2\">10<span onclick=\"window.js_calendar_select(10)\" class=\"a244\">&nbsp;</span></td><td class=\"day td3\">11<span onclick=\"window.js_calendar_select(11)\" class=\"a244\">&nbsp;</span></td><td class=\"day td4\">12<span onclick=\"window.js_calendar_select(12)\" class=\"a244\">&nbsp;</span></td><td class=\"day td5\">13<span onclick=\"window.js_calendar_select(13)\" class=\"a244\">&nbsp;</span></td><td class=\"day td6\">14<span onclick=\"window.js_calendar_select(14)\" class=\"a244\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr class=\"tr2\">");
        sb.append("<td class=\"day td0\">15<span onclick=\"window.js_calendar_select(15)\" class=\"a244\">&nbsp;</span></td><td class=\"day td1\">16<span onclick=\"window.js_calendar_select(16)\" class=\"a244\">&nbsp;</span></td><td class=\"day td2\">17<span onclick=\"window.js_calendar_select(17)\" class=\"a244\">&nbsp;</span></td><td class=\"day td3\">18<span onclick=\"window.js_calendar_select(18)\" class=\"a244\">&nbsp;</span></td><td class=\"day td4\">19<span onclick=\"window.js_calendar_select(19)\" class=\"a244\">&nbsp;</span></td><td class=\"day td5\">20<span onclick=\"window.js_calendar_select(20)\" class=\"a244\">&nbsp;</span></td><td class=\"day td6\">21<span onclick=\"window.js_calendar_select(21)\" class=\"a244\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr class=\"tr3\">");
        sb.append("<td class=\"day td0\">22<span onclick=\"window.js_calendar_select(22)\" class=\"a244\">&nbsp;</span></td><td class=\"day td1\">23<span onclick=\"window.js_calendar_select(23)\" class=\"a244\">&nbsp;</span></td><td class=\"day td2\">24<span onclick=\"window.js_calendar_select(24)\" class=\"a244\">&nbsp;</span></td><td class=\"day td3\">25<span onclick=\"window.js_calendar_select(25)\" class=\"a244\">&nbsp;</span></td><td class=\"day td4\">26<span onclick=\"window.js_calendar_select(26)\" class=\"a244\">&nbsp;</span></td><td class=\"day td5\">27<span onclick=\"window.js_calendar_select(27)\" class=\"a244\">&nbsp;</span></td><td class=\"day td6\">28<span onclick=\"window.js_calendar_select(28)\" class=\"a244\">&nbsp;</span></td>");
        sb.append("</tr>");
        sb.append("<tr class=\"tr4\">");
        sb.append("<td class=\"day td0\">29<span onclick=\"window.js_calendar_select(29)\" class=\"a244\">&nbsp;</span></td><td class=\"day td1\">30<span onclick=\"window.js_calendar_select(30)\" class=\"a244\">&nbsp;</span></td><td class=\"day td2\">31<span onclick=\"window.js_calendar_select(31)\" class=\"a244\">&nbsp;</span></td><td class=\"td3\">&nbsp;</td><td class=\"td4\">&nbsp;</td><td class=\"td5\">&nbsp;</td><td class=\"td6\">&nbsp;</td>");

        sb.append("</tr>");

        sb.append("</tbody>");
        sb.append("</table>");
        sb.append("</div>");
        sb.append("</div>");

        sb.append("<!-- CSS -->");
        sb.append("</div></div>");

        // Dialog overlay: a330 shows it together with one .a353 dialog, and #a220 dims the
        // background.
        sb.append("<div class=\"a379 animate_no\" id=\"a267\">");
        sb.append("<div class=\"a295\">");
        sb.append("<!-- HTML -->");
        // Rate dialog; Later and the close cross both use 'a188'.
        sb.append("<div id=\"a283\" class=\"a353\"><div class=\"a275\">✩✩✩✩✩</div><div class=\"a293 a320\" lng=\"rate_text\">Please rate our app. Thank you</div>");
        sb.append("<div class=\"a228\"><div id=\"a188\" class=\"a386 a320\" lng=\"later\" onclick=\"a330('a188')\">Later</div><div id=\"a225\" class=\"a370 a320\" lng=\"rate\" onclick=\"a330('a225')\">Rate App</div><div class=\"a333\"></div></div>");
        sb.append("<div id=\"a182\" onclick=\"a330('a188')\" simg_color=\"808080\" class=\"simg28\" style=\"background-image: url('data:image/svg+xml;utf8, <svg xmlns=&quot;http://www.w3.org/2000/svg&quot; width=&quot;512&quot; height=&quot;512&quot; viewBox=&quot;0 0 135.46666 135.46667&quot; version=&quot;1.1&quot; > <g transform=&quot;translate(0,-161.53332)&quot;> <path style=&quot;opacity:1;fill:%23808080;fill-opacity:1;stroke:none;stroke-width:1.58324325;stroke-miterlimit:4;stroke-dasharray:none;stroke-dashoffset:0;stroke-opacity:1&quot; d=&quot;m 1.587521,181.54485 47.721818,47.72181 -47.721818,47.72182 18.424006,18.42401 47.721817,-47.72182 47.721816,47.72182 18.42398,-18.42401 -47.721786,-47.72182 47.721786,-47.72181 -18.42398,-18.42403 -47.721816,47.72181 -47.721817,-47.72181 z&quot; ></path> </g> </svg> ')\"></div>");
        sb.append("</div>");
        // Restart confirmation; Yes runs a84.
        sb.append("<div id=\"a235\" class=\"a353\"><div class=\"a293 a320\" lng=\"restart\">Restart</div><div class=\"a228\"><div id=\"a196\" class=\"a386 a320\" lng=\"no\" onclick=\"a330('a264');\">No</div><div id=\"a176\" class=\"a370 a320\" lng=\"yes\" onclick=\"a84();\">Yes</div><div class=\"a333\"></div></div></div>");
        // Battery notice; Settings runs a28.
        sb.append("<div id=\"a132\" class=\"a353\"><div class=\"a293\"><p class=\"a320\" lng=\"settings_error_text\">Battery optimization may stop the application to count steps.</p><br><p class=\"a320\" lng=\"settings_error_text2\">Turn off battery optimization for application in settings.</p></div><div class=\"a228\"><div id=\"a28\" class=\"a370 a320\" lng=\"settings\" onclick=\"a28();\">Settings</div><div id=\"a49\" class=\"a386 a320\" lng=\"cancel\" onclick=\"a330('a264');\">Cancel</div><div class=\"a333\"></div></div></div>");
        // Stop-counting confirmation; Yes runs a126.
        sb.append("<div id=\"a282\" class=\"a353\"><div class=\"a293 a320\" lng=\"stop_count\">Stop counting the steps.</div><div class=\"a228\"><div id=\"a227\" class=\"a386 a320\" lng=\"no\" onclick=\"a330('a264');\">No</div><div id=\"a224\" class=\"a370 a320\" lng=\"yes\" onclick=\"a126();\">Yes</div><div class=\"a333\"></div></div></div>");

        // Manual entry dialog: the hour grid a134, its sum a119, Clear All, and the date selects.
        sb.append("<div id=\"a307\" class=\"a353\">");
        sb.append("<div id=\"a141\" class=\"a212 a293\"><p class=\"a213\"><span class=\"a136\"><span class=\"a320\" lng=\"hour\">Hour</span> (<span class=\"a320\" lng=\"steps\">Steps</span>: <span id=\"a119\"></span>)</span></p><div id=\"a203\" class=\"a320\" lng=\"clear_all\" onclick=\"a83();\">Clear All</div>");
        sb.append("<div id=\"a222\"><table class=\"a363\" id=\"a134\">");

        sb.append("</table>");
        sb.append("</div>");
        sb.append("</div>");

        sb.append("<div id=\"a137\" class=\"a212 a293\">");
        sb.append("<p class=\"a213\"><span class=\"a136 a320\" lng=\"date\">Date</span></p>");
        sb.append("<div id=\"a214\">");
        // These selects are replaced by a116 at startup in the order a207 requires.
        sb.append("<select onchange=\"a41(this);\" id=\"a157\"></select>"); //day
        sb.append("<select onchange=\"a25(this);\" id=\"a133\"></select>"); //month
        sb.append("<select onchange=\"a33(this);\" id=\"a142\"></select>"); //year
        sb.append("</div>");
        sb.append("</div>");

        sb.append("<div class=\"a228\">");
        // Save runs a148; Cancel closes the dialog without sending anything.
        sb.append("<div id=\"a229\" class=\"a370 a320\" lng=\"save\" onclick=\"a148();\">Save</div>");
        sb.append("<div id=\"a243\" class=\"a386 a320\" lng=\"cancel\" onclick=\"a330('a264');\">Cancel</div>");
        sb.append("<div class=\"a333\"></div></div>");
        sb.append("</div>");


        sb.append("<!-- CSS -->");
        sb.append("</div>");
        sb.append("<div id=\"a220\"></div>");
        sb.append("</div>");

        // Menu panel; it is opened through the a330 panel action, so js_back can close it.
        sb.append("<div class=\"a379 animate_no\" id=\"a326\">");
        sb.append("<div class=\"a295\">");
        // Full-size backdrop; tapping outside the list closes the menu.
        sb.append("<div class=\"a339\" onclick=\"a330('a302','a326')\"></div>");
        sb.append("<ul class=\"a338\">");
        sb.append("<li class=\"a320\" lng=\"ma\" onclick=\"a330('a230')\">More Apps</li>");
        sb.append("<li class=\"a320\" lng=\"sa\" onclick=\"a330('a231')\">Share App</li>");
        sb.append("<li class=\"a320\" lng=\"pp\" onclick=\"a330('a342')\">Privacy Policy</li>");
        sb.append("</ul></div></div>");

        sb.append("</div>");
        // The closing script runs after the markup, so the lookups below find their elements.
        sb.append("<script language=\"javascript\" type=\"text/javascript\">");

        // Cached wrappers for elements used repeatedly; a365 and a317 wrap the same root element.
        sb.append("var a365 = $('#a365');");
        sb.append("var a324 = $('#a324');");
        sb.append("var a317 = $('#a365');");
        sb.append("var a310 = $('#a310');");
        sb.append("var a237 = $('#a237');");
        sb.append("var a327 = $('#a327');");
        sb.append("var a277 = $('#a277');");
        sb.append("var a261 = $('#a261');");
        sb.append("var a265 = $('#a265');");
        sb.append("var a310 = $('#a310');");
        sb.append("var a316 = $('#a316');");

        sb.append("var a318 = $('#a318');");
        sb.append("var a315 = $('#a315');");
        sb.append("var a313 = $('#a313');");
        sb.append("var a314 = $('#a314');");

        sb.append("var a151 = $('#a151');");
        sb.append("var a139 = $('#a139');");
        sb.append("var a155 = $('#a155');");
        sb.append("var a143 = $('#a143');");
        sb.append("var a112 = $('#a112');");
        sb.append("var a94 = $('#a94');");
        sb.append("var a81 = $('#a81');");
        sb.append("var a37 = $('#a37');");
        sb.append("var a88 = $('#a88');");
        sb.append("var a78 = $('#a78');");
        sb.append("var a124 = $('#a124');");
        sb.append("var a103 = $('#a103');");

        // Class-based collections for the range and column tabs.
        sb.append("var a251 = $('.a271');");
        sb.append("var a166 = $('.a205');");

        sb.append("var a255 = $('#a255');");
        sb.append("var a217 = $('#a217');");
        // The period label cell, stored under a198 because the name a271 holds its text.
        sb.append("var a198 = $('#a271');");
        sb.append("var a250 = $('#a250');");
        sb.append("var a278 = $('#a278');");
        sb.append("var a279 = $('#a279');");

        sb.append("var a169 = $('#a169');");
        sb.append("var a170 = $('#a170');");
        sb.append("var a90 = $('#a90');");
        sb.append("var a122 = $('#a122');");
        sb.append("var a54 = $('#a54');");

        // The table label cell, reached through a99.
        sb.append("var a99 = $('#a179');");
        sb.append("var a171 = $('#a171');");
        sb.append("var a177 = $('#a177');");

        sb.append("var a134 = $('#a134');");
        sb.append("var a119 = $('#a119');");

        // a116 replaces these three wrappers immediately afterwards.
        sb.append("var a142 = $('#a142');");
        sb.append("var a133 = $('#a133');");
        sb.append("var a157 = $('#a157');");

        // Startup: build the date selects, translate the page, size the history list and start the
        // clock.
        sb.append("a116();");
        sb.append("a303();");
        sb.append("a354();");
        sb.append("a361();");

        // Called by native code once the page has signalled 'i'. p2 and p3 are weekday and month
        // names joined with '_'. The weekdays must be Monday-first, because a18, a38 and a223 pick
        // Sunday and Saturday by index 6 and 5. For lng 'sr' both lists are replaced by the
        // built-in a85 and a113. The function ends by setting a380 from p1 again and calling a312,
        // so a running session shows the pause icon and sends 'pl', and a paused one shows the
        // play icon and sends 'ps'.
        sb.append("window.js_init = function(p1,p2,p3){");
        sb.append("a130 = p2.split('_').join(',');");
        sb.append("a153 = p3.split('_');");
        sb.append("if(a391 == 'sr'){");
        sb.append("a130 = a85;");
        sb.append("a153 = a113;");
        sb.append("};");
        sb.append("if(p1-0 == 2){");
        sb.append("a380 = true;");
        sb.append("a312();");
        sb.append("}else{");
        sb.append("a380 = false;");
        sb.append("a291();");
        sb.append("};");
        sb.append("a365.addClass('show');");
        sb.append("a18(a130);");
        sb.append("a380 = p1-0 == 2;");
        sb.append("a312();");
        sb.append("};");

        // Recomputes the history list height whenever the WebView is resized.
        sb.append("window.onresize = function(){");
        sb.append("a354();");
        sb.append("};");

        // Gives the walking-history list the height left after its header, the top bar cell and
        // the arrow row. It applies the result only when all three heights are positive and the
        // result exceeds half the root height. a396 and a395 become globals.
        sb.append("function a354(){");
        sb.append("a396 = a317.width();");
        sb.append("a395 = a317.height();");
        sb.append("var h1 = a169.height();");
        sb.append("var h2 = a122.height();");
        sb.append("var h3 = a54.height();");
        sb.append("var h = a395 - h1 - h2 - h3;");
        sb.append("if(h > a395/2 && h1 > 0 && h2 > 0 && h3 > 0){");
        sb.append("a170.css('height',h+'px');");
        sb.append("};");
        sb.append("};");

        // Hides the clock and fills the tiles with fixed numbers. p1 of 1, 5 or 9 scales them by
        // 1.24; 2, 6 or 10 by 1.2; 3, 7 or 11 divides by 1.2; 4, 8 or 12 uses them unchanged. The
        // second and fourth groups first call a68, which switches to imperial and sends 'skm' and
        // 'rf'. Any other value only hides the clock.
        sb.append("window.sc = function(p1){");
        sb.append("$('#a310').css('display','none');");
        sb.append("if(p1 == 1 || p1 == 5 || p1 == 9){");
        sb.append("window.js_display((8247*1.24).toFixed(0)-0,385*1.24,(4318*1.24).toFixed(0)-0,5817*1.24);");
        sb.append("}else if(p1 == 2 || p1 == 6 || p1 == 10){");
        sb.append("a68();window.js_display((8247*1.2).toFixed(0)-0,385*1.2,(4318*1.2).toFixed(0)-0,5817*1.2);");
        sb.append("}else if(p1 == 3 || p1 == 7 || p1 == 11){");
        sb.append("window.js_display((8247/1.2).toFixed(0)-0,385/1.2,(4318/1.2).toFixed(0)-0,5817/1.2);");
        sb.append("}else if(p1 == 4 || p1 == 8 || p1 == 12){");
        sb.append("a68();window.js_display(8247,385,4318,5817);");
        sb.append("};");
        sb.append("};");

        sb.append("window.js_hs = function(p1){");
        sb.append("if(p1.trim() != ''){");
        sb.append("};");
        sb.append("};");

        // Back key handler. An open dialog is closed first; otherwise the open panel's close
        // callback runs and the panel closes. With nothing open it does nothing.
        sb.append("window.js_back = function(){");
        sb.append("if(a288 != -1){");
        sb.append("a330('a264');");
        sb.append("}else if(a328 != -1){");
        sb.append("if(a328 == 'a256'){");
        sb.append("a158();");
        sb.append("}else if(a328 == 'a263'){");
        sb.append("a165();");
        sb.append("}else if(a328 == 'a175'){");
        // These callbacks run 100 ms later, after the panel has started closing.
        sb.append("setTimeout(function(){");
        sb.append("a96();");
        sb.append("},100);");
        sb.append("}else if(a328 == 'a172'){");
        sb.append("setTimeout(function(){");
        sb.append("a91();");
        sb.append("},100);");
        sb.append("}else if(a328 == 'a125'){");
        sb.append("setTimeout(function(){");
        sb.append("a52();");
        sb.append("},100);");
        sb.append("};");
        sb.append("a330('a302',a328);");
        sb.append("};");
        sb.append("};");

        // Sent last, once every function and wrapper exists.
        sb.append("a385('i');");

        sb.append("</script>");
        sb.append("</body></html>");

        // The page must be complete here; nothing is appended after loading.
        String data = sb.toString();
        // Settings reach the page as query parameters of the base URL, which getQuery reads from
        // location. Relative URLs such as the chart frame's src resolve against the same asset
        // base.
        activity.webView.loadDataWithBaseURL("file:///android_asset/?lng="+lng+"&s="+decimalSeparator+"&dft="+StepUtils.dateOrder+"&skm="+activity.state.activeKm+"&skg="+activity.state.activeKg+"&sw="+activity.state.weight+"&sh="+activity.state.height+"&ssl="+activity.state.legLength+"&sslcb="+activity.state.legLengthCb+"&ss="+activity.state.sensitivity+
                "&ssg="+activity.state.goal+"&sfd="+activity.state.firstDay+"&sdr="+activity.state.dailyRestart+"&ha="+activity.state.historyActive+"&hda="+activity.state.historyDateActive, data, "text/html; charset=utf-8", "UTF-8", null);

        // Bound to the Looper of the thread running the constructor; the toast runnable is posted
        // here.
        handler=new Handler();
        IntentFilter filter=new IntentFilter();
        filter.addAction("SC");
        filter.addAction("SC2");
        filter.addAction("SC3");
        // Registered last, so broadcasts may arrive from here on; their pushes wait for pageReady.
        activity.registerReceiver(receiver,filter);
    }
    /**
     * Clears the session counts: through the service while a session runs (status 2), otherwise by
     * zeroing the stored counts. When a session runs but the service is not bound yet, nothing is
     * reset.
     */
    public void resetStepData()
    {
        // reset session
        try {
            if (walkState.status == 2) { // call service resetter
                if (bound && service != null)
                {
                    service.resetCounters();
                }
            }
            else // reset stored preferences
            {
                // reset preferences
                StateStore sp = new StateStore(activity);
                // Only the session counts are zeroed; the totals in StateStore are left as they
                // are.
                sp.stepsCount = 0;
                sp.caloriesCount = 0;
                sp.durationCount = 0;
                sp.distanceCount = 0;
                sp.savePrefs();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Pushes the current fields to the page; during a running, bound session it also asks the
     * service to check for a day change.
     */
    public void refreshDisplay() {
        try {
            // refresh numbers in view
            pushDisplayToWeb();
            if (walkState.status == 2 && bound && service != null)
                service.checkDayRollover();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Forwards the entry date to HistoryController.
     */
    public void saveEntry(String dateString) {
        history.saveEntry(dateString);
    }
    /**
     * Saves the activity state first, then hands the same values to the running service, or writes
     * them into StateStore when no session runs. StateStore names the step length 'length'.
     */
    public void saveSettings() {
        // save session setting
        try {
            activity.state.saveState();
            if (walkState.status == 2) { // call service saver
                if (bound && service != null)
                {
                    service.saveSettings(activity.state.weight, activity.state.height, activity.state.legLength, activity.state.sensitivity, activity.state.dailyRestart); // send new weight & height
                }
            }
            else { // save session preferences
                // save preferences
                StateStore sp = new StateStore(activity);
                sp.weight = activity.state.weight;
                sp.height = activity.state.height;
                sp.length = activity.state.legLength;
                sp.sensitivity = activity.state.sensitivity;
                sp.dailyRestart = activity.state.dailyRestart;
                sp.savePrefs();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Starts the service only if it is not already running, with startForegroundService from API
     * 26 on, and binds in every case. The connection arrives later through onServiceConnected.
     */
    public void startStepService() {
        // bind step sensor service (for new sessions)
        try {
            Intent intent = new Intent(activity.getApplicationContext(), Service_.class); // start step sensor service
            if (!isServiceRunning())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    activity.startForegroundService(intent); // foreground start is required since API 26
                else activity.startService(intent);
            // BIND_AUTO_CREATE also creates the service if it stopped between the check above and
            // this call.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE); // bind service (to send/get data)
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Marks the session stopped and saves that before touching the service, so the stored state
     * says stopped even if the calls below fail. Unbinding happens only when the service is found
     * running.
     */
    public void stopStepService() {
        // stop service
        try {
            walkState.status = 1; // mark session as stopped
            walkState.saveState(); // save state
            if (isServiceRunning()) {
                if (bound && service != null)
                    service.stopService();
                unbindStepService();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Writes edited numbers into the current session. With a running, bound service they go to
     * restoreState, and updateMainData also copies them into the local totals. With no running
     * session they are written to StateStore and the page is refreshed. With a running session and
     * no binding, nothing is stored.
     */
    public void updateSessionData(int steps2, int duration2, float calories2, float distanceTotal2, boolean updateMainData) {
        // update session numbers, in the service or in stored preferences
        try {
            // The running branch does not push the page itself.
            if (walkState.status == 2)
            { // pass numbers to the service
                if (bound && service != null) {
                    if (updateMainData) {
                        stepsTotal = steps2;
                        durationTotal = duration2;
                        caloriesTotal = calories2;
                        distanceTotal = distanceTotal2;
                    }
                    service.restoreState(steps2, duration2, calories2, distanceTotal2, updateMainData);

                }
            } else { // update accumulated numbers for stored preferences and optionally total numbers
                // A fresh StateStore is created for each write.
                StateStore sp = new StateStore(activity);
                sp.stepsCount = steps2;
                sp.durationCount = duration2;
                sp.caloriesCount= calories2;
                sp.distanceCount = distanceTotal2;
                if (updateMainData) {
                    sp.stepsTotal = steps2;
                    sp.durationTotal = duration2;
                    sp.caloriesTotal = calories2;
                    sp.distanceTotal = distanceTotal2;
                    stepsTotal = steps2;
                    durationTotal = duration2;
                    caloriesTotal = calories2;
                    distanceTotal = distanceTotal2;
                }
                sp.savePrefs();
                // show new numbers
                pushDisplayToWeb();
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Shows the daily-restart toast one second after the call and retries every second until
     * initWebPage has set pageReady. It does nothing while firstRun is set.
     */
    public void scheduleToast() {
        if (activity.state.firstRun) return; // do not show msg
        // info message - 1 sec later
        try {
            // The runnable reposts itself while the page is not ready, so the toast appears on the
            // first check after pageReady.
            final Runnable toastRunnable = new Runnable() {
                @Override
                public void run() {
                    if (pageReady) {
                        Toast.makeText(activity, dailyRestartText, Toast.LENGTH_SHORT).show();
                    } else {
                        // Retry after a short delay
                        handler.postDelayed(this, 1000); // Retry after 1 second
                    }
                }
            };

            // Start the first attempt
            handler.postDelayed(toastRunnable, 1000);
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    // unbind from the step service if bound
    public void unbindStepService() {
        try {
            // unbindService throws when not bound, so the flag guards the call and is cleared
            // right after it.
            if (bound) {
                activity.unbindService(serviceConnection);
                bound = false;
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Builds a javascript: URL whose first four arguments fill the steps, calories, duration and
     * distance tiles. Java's float-to-string conversion always uses '.', so the numbers parse in
     * JavaScript in any locale; the page swaps the separator only for display.
     */
    public void pushDisplayToWeb()
    {
        if (!pageReady) return;
        try {
            activity.webView.loadUrl("javascript:js_display(" + steps + "," + calories + "," + duration + "," + distance + "," + stepsTotal + "," + caloriesTotal + ")"); // show numbers on page
        } catch (Exception i) {
            i.printStackTrace();}
    }
    /**
     * Duration-only update used for "SC2" broadcasts.
     */
    public void pushDurationToWeb()
    {
        if (!pageReady) return;
        try {
            activity.webView.loadUrl("javascript:js_display2(" + duration + ")"); // show number on page
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    /**
     * Same effect as resetStepData.
     */
    public void resetAfterAd() {
        resetStepData();
    }

    /**
     * The two StepUtils results are inserted into the call as JavaScript source, so they must
     * evaluate to '_'-joined strings that js_init splits. When no session runs, the tiles then
     * show the stored counts; otherwise they show the last broadcast values.
     */
    public void initWebPage() {
        // initialize page with session state and name lists
        activity.webView.loadUrl("javascript:js_init(" + walkState.status + "," + StepUtils.shortWeekdayNames() + "," + StepUtils.shortMonthNames() + ")");
        // Set only after js_init has been sent. Until then, pushDisplayToWeb and pushDurationToWeb
        // return without doing anything, and the toast keeps waiting.
        pageReady = true; // for toast timer
        // promptRate runs after pageReady is set. If it throws, the stored-count push below is
        // skipped, because both share this try.
        try {activity.promptRate();
            // show stored numbers on page load for stored session
            if (walkState.status != 2) {
                StateStore sp = new StateStore(activity);
                steps = sp.stepsCount;
                distance = sp.distanceCount;
                calories = sp.caloriesCount;
                duration = sp.durationCount;
            }
            pushDisplayToWeb();

        } catch (Exception i) {
            i.printStackTrace();}
    }

    // check if service is running:
    public boolean isServiceRunning() {
        try {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Matches Service_ by class name among the running services; any error counts as not
            // running.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
                if (Service_.class.getName().equals(service.service.getClassName())) return true;
        } catch (Exception i) {
            i.printStackTrace();}
        return false;
    }
    /**
     * Forwards to the activity's actions object.
     */
    public void showLockDialog() {
        activity.actions.showLockDialog();
    }
    /**
     * Same as stopStepService.
     */
    public void stopSession() {
        // end current session
        stopStepService();
    }

    /**
     * Replaces walkState with a new object marked running (status 2) and saves it before the
     * service starts, so the status is already 2 when the service connects.
     */
    public void startNewSession() {
        // re-create session state
        try{
            WalkState state = new WalkState(activity);
            walkState = state;
            state.status = 2; // mark session as running
            state.saveState(); // save state
            // start and bind step service
            startStepService();
        } catch (Exception i) {
            i.printStackTrace();
        }
    }

    /**
     * Forwards to HistoryController, which owns the paging state for the chart, table and
     * calendar.
     */
    public void showAddDialog()
    {
        history.showAddDialog();
    }
    public void reloadHistory()
    {
        history.reloadHistory();
    }
    public void loadCalendar() {
        history.loadCalendar();
    }
    public void prevCalendarMonth()
    {
        history.prevCalendarMonth();
    }
    public void nextCalendarMonth()
    {
        history.nextCalendarMonth();
    }
    /**
     * Moves the calendar to the month of yearMonth. Only its first seven characters, 'YYYY-MM',
     * are compared; a shorter string throws, which the catch prints.
     */
    public void selectMonth(String yearMonth)
    {
        // select the calendar page of the given month/year
        try {
            String month = yearMonth.substring(0, 7);
            // The month list is fetched fresh on each call and compared with the cached keys.
            ArrayList<String> months = activity.database.listPeriods("month");
            // When the sizes differ, the keys are reloaded so that the loop bound matches months.
            if (months.size() != history.calendarKeys.size())
                history.calendarKeys = activity.database.listPeriods("month"); // if an entry was removed, recreate array for check
            // The search stops at the first equal key. With no match, the current index is set
            // again, which redraws the same page.
            int index = -1;
            for (int i = 0; i < history.calendarKeys.size(); i++) {
                if (months.get(i).equals(month)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) { // if a match is found, we go to it
                history.setCalendarIndex(index); // update calendar for selected month and year
            } else {// reload same page if none is found
                history.setCalendarIndex(history.calendarIndex);
            }
        } catch (Exception i) {
            i.printStackTrace();
        }
    }
    public void prevHistory()
    {
        history.prevHistory();
    }
    public void nextHistory()
    {
        history.nextHistory();
    }
    public void loadTable()
    {
        history.loadTable();
    }
    public void prevTablePage() {
        history.prevTablePage();
    }
    public void nextTablePage() {
        history.nextTablePage();
    }

    /**
     * Forwards the achievement update to HistoryController.
     */
    public void updateScore() {
        history.updateScore();
    }

}
